/*
 * Registers the command npc reload, which runs the mod-wide reload and confirms to the caller,
 * broadcast to operators, that NPCs and holograms were reloaded.
 */
package belvedor.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import belvedor.BelveDorMod;

public class NpcCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registries) {
        dispatcher.register(class_2170.method_9247("npc").then(class_2170.method_9247("reload").executes(context -> {
            // In the test this respawns the NPC stands first, then the holograms.
            BelveDorMod.reload();
            context.getSource().method_9226(() -> class_2561.method_43470("Reloaded NPCs and holograms"), true);
            return 1;
        })));
    }
}
