package com.nortaza.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * The beneficial magic immunity effect; what it does lives in the mixins.
 */
public class MagicImmunityEffect extends class_1291 {
    public MagicImmunityEffect() {
        // Beneficial category; the colour is its RGB tint.
        super(class_4081.field_18271, 0x8A2BE2);
    }
}
