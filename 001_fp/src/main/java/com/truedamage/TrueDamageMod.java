package com.truedamage;

import net.minecraft.class_1282;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

/**
 * The true-damage type, shipped as data in the damage-type tags that keep armour, protection and
 * resistance from lowering it.
 */
public class TrueDamageMod {
    public static final class_5321<class_8110> TRUE_DAMAGE =
            class_5321.method_29179(class_7924.field_42534, new class_2960("truedamage", "true_damage"));

    /**
     * Resolved from this world's damage-type registry, so the data entry for TRUE_DAMAGE must be
     * loaded.
     */
    public static class_1282 trueDamage(class_1937 world) {
        return world.method_48963().method_48795(TRUE_DAMAGE);
    }
}
