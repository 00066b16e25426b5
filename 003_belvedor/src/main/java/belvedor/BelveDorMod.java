/*
 * Hooks the mod into the Fabric lifecycle and holds its shared static state. At init it loads the
 * config and registers the NPC and hologram commands. On server start it records the server and
 * loads both stores. Each tick runs the NPCs and then ActionRunner, and on stopping it saves both
 * stores and clears ActionRunner. The server reference is null before start and after stop, so
 * server() and level() return null then.
 */
package belvedor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import belvedor.action.ActionRunner;
import belvedor.command.HologramCommand;
import belvedor.command.NpcCommand;
import belvedor.hologram.HologramManager;
import belvedor.npc.NpcManager;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelveDorMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("NPCs Fabric");
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static final String VERSION = "1.0.1";
    public static final String MINECRAFT = "1.21.8";

    /**
     * Only paths are fixed at class load, and nothing is read from them until load() runs.
     */
    private static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("belvedor");
    private static final NpcManager NPCS = new NpcManager(DIR.resolve("npcs.json"));
    private static final HologramManager HOLOGRAMS = new HologramManager(DIR.resolve("holograms.json"));

    /**
     * Holds defaults until onInitialize replaces them, and reload() swaps in a new object, so
     * callers should fetch it through config() each time.
     */
    private static Config config = new Config();
    private static @Nullable MinecraftServer server;

    @Override
    public void onInitialize() {
        config = Config.load(DIR.resolve("config.json"));

        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> {
            NpcCommand.register(dispatcher, registries);
            HologramCommand.register(dispatcher);
        });

        ServerLifecycleEvents.SERVER_STARTED.register(minecraftServer -> {
            server = minecraftServer;
            // Loading waits for SERVER_STARTED, so server() is already set when the stores load.
            NPCS.load();
            HOLOGRAMS.load();
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(minecraftServer -> {
            NPCS.save();
            HOLOGRAMS.save();
            ActionRunner.clear();
        });
        // Runs after SERVER_STOPPING has saved, so the saves still saw the live server.
        ServerLifecycleEvents.SERVER_STOPPED.register(minecraftServer -> server = null);

        ServerTickEvents.END_SERVER_TICK.register(minecraftServer -> {
            // NPCs tick before ActionRunner within the same server tick.
            NPCS.tick(minecraftServer);
            ActionRunner.tick(minecraftServer);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, minecraftServer) -> {
            NPCS.onDisconnect(handler.field_14140.method_5667());
        });

        LOGGER.info("NPCs Fabric {} for Minecraft {} loaded", VERSION, MINECRAFT);
    }

    /**
     * Unlike shutdown, nothing is saved before the stores are loaded again.
     */
    public static void reload() {
        config = Config.load(DIR.resolve("config.json"));
        ActionRunner.clear();
        NPCS.load();
        HOLOGRAMS.load();
    }

    public static @Nullable MinecraftServer server() {
        return server;
    }

    public static NpcManager npcs() {
        return NPCS;
    }

    public static HologramManager holograms() {
        return HOLOGRAMS;
    }

    public static Config config() {
        return config;
    }

    /**
     * Returns the first level whose Compat.levelId equals id, or null when no server is running or
     * nothing matches.
     */
    public static @Nullable class_3218 level(String id) {
        if (server == null) return null;
        for (var level : server.method_3738()) {
            if (Compat.levelId(level).equals(id)) return level;
        }
        return null;
    }
}
