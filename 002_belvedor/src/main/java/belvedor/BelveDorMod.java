/*
 * Hooks the mod into the server lifecycle and exposes its shared state through static accessors.
 * The NPC and hologram managers read their JSON files when the server starts and write them while
 * it stops. At the end of each server tick, NPCs and then the action runner are advanced. The
 * server reference is held only between start and stop, so server() and level() return null
 * outside that window.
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
    public static final String MINECRAFT = "1.21.10";

    /**
     * All three data files sit in one folder under the loader's config directory; the managers
     * only get their paths here and read them later.
     */
    private static final Path DIR = FabricLoader.getInstance().getConfigDir().resolve("belvedor");
    private static final NpcManager NPCS = new NpcManager(DIR.resolve("npcs.json"));
    private static final HologramManager HOLOGRAMS = new HologramManager(DIR.resolve("holograms.json"));

    /**
     * Starts as defaults so config() is non-null before onInitialize loads the file.
     */
    private static Config config = new Config();
    private static @Nullable MinecraftServer server;

    @Override
    public void onInitialize() {
        config = Config.load(DIR.resolve("config.json"));

        CommandRegistrationCallback.EVENT.register((d, reg, env) -> {
            NpcCommand.register(d, reg);
            HologramCommand.register(d);
        });

        ServerLifecycleEvents.SERVER_STARTED.register(s -> {
            server = s;
            NPCS.load();
            HOLOGRAMS.load();
        });
        // Saving runs while the server is still stopping, and pending actions are dropped
        // afterwards.
        ServerLifecycleEvents.SERVER_STOPPING.register(s -> {
            NPCS.save();
            HOLOGRAMS.save();
            ActionRunner.clear();
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(s -> server = null);

        ServerTickEvents.END_SERVER_TICK.register(s -> {
            NPCS.tick(s);
            ActionRunner.tick(s);
        });
        // NPC state tied to the disconnecting connection is released by the id read from its
        // handler.
        ServerPlayConnectionEvents.DISCONNECT.register((h, s) -> NPCS.onDisconnect(h.field_14140.method_5667()));

        LOGGER.info("NPCs Fabric {} for Minecraft {} loaded", VERSION, MINECRAFT);
    }

    /**
     * Rereads config and both data files without a restart, clearing pending actions before the
     * managers reload.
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
     * Linear scan of the server's levels by Compat.levelId; returns null when no server is running
     * or no level matches.
     */
    public static @Nullable class_3218 level(String id) {
        if (server == null) {
            return null;
        }
        for (class_3218 level : server.method_3738()) {
            if (Compat.levelId(level).equals(id)) {
                return level;
            }
        }
        return null;
    }
}
