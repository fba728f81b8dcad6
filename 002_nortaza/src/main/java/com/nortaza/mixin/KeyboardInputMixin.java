/*
 * Runs on the client only. After each keyboard input update, it clears the sneak flag if the local
 * player holds ORACLE_SPHERE in either hand, so crouching cannot take effect even while the key is
 * held.
 */
package com.nortaza.mixin;

import com.nortaza.Nortaza;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Clears the sneak input after each input tick while the local player holds the Oracle Sphere.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public class KeyboardInputMixin {


    /**
     * Injecting at TAIL lets the normal update set the flag from the keys first, so the assignment
     * below overrides that result for this tick.
     */
    @Inject(method = "method_3129", at = @At("TAIL"))
    private void nortaza$blockShift(boolean slowDown, float factor, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        // The client player is null before a world is joined, and input can still tick then.
        if (player == null) return;

        if (player.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                player.method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {

            class_744 self = (class_744) (Object) this;
            self.field_3903 = false;
        }
    }
}
