/*
 * Hooks the mod into the Fabric lifecycle. Initialization loads the config and registers commands.
 * Server start captures the server and loads NPC and hologram data, and stopping saves both and
 * clears pending actions. Every end of tick advances NPCs and then the action runner. State is
 * held in static fields behind accessors, so server() is null before start and after stop.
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
    public static final String MINECRAFT = "1.21.4";

    /**
     * Data file paths are fixed when the class loads. Their contents are read in the
     * SERVER_STARTED callback and again in reload().
     */
    private static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("belvedor");
    private static final NpcManager NPCS = new NpcManager(DIR.resolve("npcs.json"));
    private static final HologramManager HOLOGRAMS = new HologramManager(DIR.resolve("holograms.json"));
    /**
     * Starts as a default Config, so config() never returns null even before onInitialize replaces
     * it with the file's contents.
     */
    private static Config config = new Config();
    private static MinecraftServer server;

    @Override
    public void onInitialize() {
        config = Config.load(DIR.resolve("config.json"));

        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> {
            NpcCommand.register(dispatcher, registries);
            HologramCommand.register(dispatcher);
        });

        ServerLifecycleEvents.SERVER_STARTED.register(s -> {
            server = s;
            NPCS.load();
            HOLOGRAMS.load();
        });
        // Saving runs while the server is stopping, before SERVER_STOPPED clears the server
        // reference.
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> {
            NPCS.save();
            HOLOGRAMS.save();
            ActionRunner.clear();
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> server = null);

        // NPCs tick before the ActionRunner on every server tick.
        ServerTickEvents.END_SERVER_TICK.register(s -> {
            NPCS.tick(s);
            ActionRunner.tick(s);
        });

        // Notifies the NPC manager whenever a player's connection closes.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, s) ->
            NPCS.onDisconnect(handler.field_14140.method_5667()));

        LOGGER.info("NPCs Fabric {} for Minecraft {} loaded", VERSION, MINECRAFT);
    }

    /** Re-reads config and reloads NPC and hologram data from disk. */
    public static void reload() {
        config = Config.load(DIR.resolve("config.json"));
        // Pending actions are cleared before NPC and hologram data is loaded again.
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

    /** Resolves a loaded level by its string id. */
    public static @Nullable class_3218 level(String id) {
        // Returns null when no server is running, which is the case before SERVER_STARTED and
        // after SERVER_STOPPED.
        if (server == null) {
            return null;
        }
        // Scans the loaded levels in order and compares each id exactly, returning the first
        // match; an unknown id returns null.
        for (class_3218 level : server.method_3738()) {
            if (Compat.levelId(level).equals(id)) {
                return level;
            }
        }
        return null;
    }
}
