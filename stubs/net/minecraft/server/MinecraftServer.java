// Stand-in for Minecraft's server, and the start: it loads the mod, then runs a line of standard input a tick.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218("minecraft:overworld");
    private final class_2170 commands = new class_2170();
    private final class_2168 console = new class_2168("Server");

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
        server.stop();
    }

    public List<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_2170 method_3734() {
        return commands;
    }

    public class_2168 method_3739() {
        return console;
    }

    /** Starts the mod as Fabric Loader would. */
    public void start() throws Exception {
        // Runs only the first main entrypoint; Fabric Loader runs every one listed.
        String main = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
            .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.callbacks) {
            callback.register(commands.dispatcher, new class_7157(), class_2170.class_5364.field_25419);
        }
        fire(ServerLifecycleEvents.SERVER_STARTED);
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words.length == 5 && words[0].equals("join")) {
            overworld.players.add(new class_3222(overworld, words[1], Double.parseDouble(words[2]),
                Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        } else if (words.length == 2 && words[0].equals("leave")) {
            for (class_3222 player : List.copyOf(overworld.players)) {
                if (player.name.getString().equals(words[1])) {
                    overworld.players.remove(player);
                    ServerPlayConnectionEvents.DISCONNECT.callbacks.forEach(c -> c.accept(new class_3244(player), this));
                }
            }
        } else if (!line.isBlank()) {
            commands.method_44252(console, line);
        }
        // Here one input line is one tick, so queued actions advance per line.
        fire(ServerTickEvents.END_SERVER_TICK);
    }

    public void stop() {
        fire(ServerLifecycleEvents.SERVER_STOPPING);
        fire(ServerLifecycleEvents.SERVER_STOPPED);
    }

    private void fire(Event<Consumer<MinecraftServer>> event) {
        event.callbacks.forEach(callback -> callback.accept(this));
    }
}
