/*
 * Reads NPC records from a JSON file and spawns a named armor stand for each one whose level is
 * loaded. load removes the old stands first, so it also serves as a reload, and save writes the
 * records back. Every tick, a player coming within the configured range of an NPC queues that
 * NPC's actions once, with {player} replaced by the player's name. The set near remembers who is
 * already in range until they step out or disconnect. Subclasses may override invisible to hide
 * the stands.
 */
package belvedor.npc;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1531;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import belvedor.BelveDorMod;
import belvedor.Config;
import belvedor.action.ActionRunner;

/** The NPCs of one JSON file, each on an armor stand while its level is loaded. */
public class NpcManager {
    public record Npc(String name, String level, double x, double y, double z, List<String> actions) {
    }

    private final Path file;
    private final List<Npc> npcs = new ArrayList<>();
    private final List<class_1531> stands = new ArrayList<>();
    /** "player UUID NPC name" for each player within range of an NPC. */
    private final Set<String> near = new HashSet<>();

    public NpcManager(Path file) {
        this.file = file;
    }

    public void load() {
        stands.forEach(class_1531::method_31472);
        stands.clear();
        npcs.clear();
        Npc[] read = Config.read(file, Npc[].class);
        if (read != null) {
            npcs.addAll(List.of(read));
        }
        for (Npc npc : npcs) {
            class_3218 level = BelveDorMod.level(npc.level());
            if (level != null) {
                class_1531 stand = new class_1531(level, npc.x(), npc.y(), npc.z());
                stand.method_5665(class_2561.method_43470(npc.name()));
                stand.method_5880(true);
                stand.method_5648(invisible());
                level.method_8649(stand);
                stands.add(stand);
            }
        }
    }

    public void save() {
        Config.write(file, npcs);
    }

    protected boolean invisible() {
        return false;
    }

    public void tick(MinecraftServer server) {
        double range = BelveDorMod.config().range;
        for (Npc npc : npcs) {
            class_3218 level = BelveDorMod.level(npc.level());
            if (level == null) {
                continue;
            }
            for (class_3222 player : level.method_18456()) {
                String key = player.method_5667() + " " + npc.name();
                // Compares squared distances: with range 2 and the NPC at x 9, a player at x 8
                // gives 1, which is within range, and one at x 12 gives 9, which is out.
                if (player.method_5649(npc.x(), npc.y(), npc.z()) > range * range) {
                    near.remove(key);
                } else if (near.add(key) && npc.actions() != null) {
                    String name = player.method_5477().getString();
                    npc.actions().forEach(action -> ActionRunner.queue(action.replace("{player}", name)));
                }
            }
        }
    }

    public void onDisconnect(UUID player) {
        // Clears the player's entries so that rejoining within range fires the actions again.
        near.removeIf(key -> key.startsWith(player + " "));
    }
}
