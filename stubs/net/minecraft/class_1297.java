// Stand-in for Minecraft's Entity (class_1297): a position, a name and flags.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public UUID uuid = UUID.randomUUID();
    public final class_3218 world;
    public final double x;
    public final double y;
    public final double z;
    public class_2561 name;
    public boolean nameVisible;
    public boolean invisible;

    public class_1297(class_3218 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * Null when no name was set here; Minecraft falls back to the entity type's name.
     */
    public class_2561 method_5477() {
        return name;
    }

    public void method_5665(class_2561 name) {
        this.name = name;
    }

    public void method_5880(boolean nameVisible) {
        this.nameVisible = nameVisible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public void method_31472() {
        world.entities.remove(this);
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
