/*
 * Registers the command hologram reload, which reloads just the hologram manager from its file and
 * sends the caller a confirmation that is also broadcast to operators.
 */
package belvedor.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import belvedor.BelveDorMod;

public class HologramCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("hologram").then(class_2170.method_9247("reload").executes(context -> {
            BelveDorMod.holograms().load();
            context.getSource().method_9226(() -> class_2561.method_43470("Reloaded holograms"), true);
            return 1;
        })));
    }
}
