package belvedor.hologram;

import java.nio.file.Path;

import belvedor.npc.NpcManager;

/** Holograms: records like the NPCs' without actions, the name shown as text on an invisible stand. */
public class HologramManager extends NpcManager {
    public HologramManager(Path file) {
        super(file);
    }

    @Override
    protected boolean invisible() {
        return true;
    }
}
