// Stand-in for Minecraft's CommandManager (class_2170): the dispatcher; runs command lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static ArgumentBuilder<class_2168> method_9247(String word) {
        return new ArgumentBuilder<>(word);
    }

    public void method_44252(class_2168 source, String command) {
        try {
            dispatcher.execute(command.replaceFirst("^/", ""), source);
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    /**
     * Minecraft's enum has three constants; this stub keeps one.
     */
    public enum class_5364 {
        field_25419
    }
}
