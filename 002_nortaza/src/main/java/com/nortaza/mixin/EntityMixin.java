/*
 * Makes both of the entity's sneak queries return false for any player holding ORACLE_SPHERE in
 * the main hand or off hand. The two checks are identical; non-players and players without the
 * sphere fall through to the normal logic.
 */
package com.nortaza.mixin;

import com.nortaza.Nortaza;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports players holding the Oracle Sphere as never crouching or sneaking.
 */
@Mixin(class_1297.class)
public class EntityMixin {

    /**
     * Setting a return value on a cancellable HEAD injection skips the original method entirely.
     */
    @Inject(method = "method_18276", at = @At("HEAD"), cancellable = true)
    private void nortaza$preventCrouching(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;

        // Only players are affected; any other entity keeps its normal crouch pose.
        if (self instanceof class_1657 player) {
            if (player.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                    player.method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {
                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "method_5715", at = @At("HEAD"), cancellable = true)
    private void nortaza$preventShiftKeyDown(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;

        if (self instanceof class_1657 player) {
            if (player.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                    player.method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {
                cir.setReturnValue(false);
            }
        }
    }
}
