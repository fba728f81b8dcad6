// Stand-in for Minecraft's ParticleTypes: the particles that the mods spawn.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_17909 = () -> "minecraft:flash";
    public static final class_2394 field_11209 = () -> "minecraft:soul";
    public static final class_2394 field_11205 = () -> "minecraft:smoke";
    public static final class_2394 field_29644 = () -> "minecraft:end_rod";
    public static final class_2394 field_38002 = () -> "minecraft:sculk_soul";
    public static final class_2394 field_11215 = () -> "minecraft:enchant";
}
