// Stand-in for Minecraft's RegistryKey (class_5321): its id, such as minecraft:overworld.
package net.minecraft;

public record class_5321(String method_29177) {
}
