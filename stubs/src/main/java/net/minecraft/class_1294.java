// Stand-in for Minecraft's StatusEffects: two of the game's own, one harmful and one beneficial.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5899 = class_2378.method_10230(class_7923.field_41174,
            new class_2960("poison"), new class_1291(class_4081.field_18272, 0x4E9331));
    public static final class_1291 field_5924 = class_2378.method_10230(class_7923.field_41174,
            new class_2960("regeneration"), new class_1291(class_4081.field_18271, 0xCD5CAB));
}
