// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class ServerPlayConnectionEvents {
    /**
     * Fabric's type is Disconnect, not BiConsumer.
     */
    public static final Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT = new Event<>();
}
