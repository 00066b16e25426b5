package belvedor.action;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.MinecraftServer;

/** Runs queued NPC actions as the server console, at most one a tick. */
public class ActionRunner {
    private static final Queue<String> QUEUE = new ArrayDeque<>();

    public static void queue(String command) {
        QUEUE.add(command);
    }

    public static void tick(MinecraftServer server) {
        String command = QUEUE.poll();
        if (command != null) {
            server.method_3734().method_44252(server.method_3739(), command);
        }
    }

    public static void clear() {
        QUEUE.clear();
    }
}
