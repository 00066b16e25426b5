// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and where its replies go.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(String name) {
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + name + "] " + feedback.get().getString());
    }

    public void method_9213(class_2561 error) {
        System.out.println("[" + name + "] error: " + error.getString());
    }
}
