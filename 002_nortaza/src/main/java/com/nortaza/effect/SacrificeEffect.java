package com.nortaza.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * The harmful sacrifice effect; each /nortaza sacrifice raises its level by one.
 */
public class SacrificeEffect extends class_1291 {
    public SacrificeEffect() {
        // Harmful category; the colour is its RGB tint.
        super(class_4081.field_18272, 0x8B0000);
    }
}
