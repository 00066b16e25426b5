// Stand-in for Minecraft's ServerPlayerEntity (class_3222): an entity with a name, whose UUID the name gives.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1297 {
    public class_3222(class_3218 world, String name, double x, double y, double z) {
        super(world, x, y, z);
        this.name = class_2561.method_43470(name);
        uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }
}
