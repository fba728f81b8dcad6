package com.nortaza.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * The harmful stun effect; what it does lives in the mixins.
 */
public class StunEffect extends class_1291 {
    public StunEffect() {
        // Harmful category; the colour is its RGB tint.
        super(class_4081.field_18272, 0x5A5A5A);
    }
}
