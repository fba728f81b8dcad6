/*
 * Adds two status-effect rules to every living entity, and each hook does nothing once the entity
 * is dead. With MAGIC_IMMUNITY_EFFECT, damage whose source matches any listed tag or name is
 * refused, and the damage call returns false. With STUN_EFFECT, jumping, knockback and travel are
 * cancelled outright. The movement tick also zeroes velocity and input each tick, so a stunned
 * entity stays in place until the effect ends.
 */
package com.nortaza.mixin;

import com.nortaza.Nortaza;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockMagicDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (!self.method_5805()) return;

        if (self.method_6059(Nortaza.MAGIC_IMMUNITY_EFFECT)) {

            // A source is blocked if it matches any of the five tags or any of the eight names.
            // The name strings must match the source's name exactly.
            if (source.method_48789(class_8103.field_42246) ||
                    source.method_48789(class_8103.field_42252) ||
                    source.method_48789(class_8103.field_42249) ||
                    source.method_48789(class_8103.field_42253) ||
                    source.method_48789(class_8103.field_42248) ||
                    source.method_5525().equals("magic") ||
                    source.method_5525().equals("indirectMagic") ||
                    source.method_5525().equals("wither") ||
                    source.method_5525().equals("poison") ||
                    source.method_5525().equals("fireworks") ||
                    source.method_5525().equals("dragonBreath") ||
                    source.method_5525().equals("thorns") ||
                    source.method_5525().equals("sonicBoom")) {

                cir.setReturnValue(false);
            }
        }
    }

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockJump(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!self.method_5805()) return;

        if (self.method_6059(Nortaza.STUN_EFFECT)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void nortaza$freezeMovement(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!self.method_5805()) return;

        if (self.method_6059(Nortaza.STUN_EFFECT)) {

            // Clearing velocity plus the three movement-input fields at the start of each movement
            // tick stops drift that has already built up. Cancelling travel alone would not remove
            // it.
            self.method_18799(class_243.field_1353);

            self.field_6212 = 0f;
            self.field_6227 = 0f;
            self.field_6250 = 0f;

            // Players also get their movement speed set to 0.
            if (self instanceof class_1657 player) {
                player.method_6125(0f);
            }
        }
    }


    @Inject(method = "method_6005", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockKnockback(double strength, double x, double z, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!self.method_5805()) return;

        if (self.method_6059(Nortaza.STUN_EFFECT)) {
            ci.cancel();
        }
    }

    @Inject(method = "method_6091", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockTravel(class_243 movement, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!self.method_5805()) return;

        if (self.method_6059(Nortaza.STUN_EFFECT)) {
            ci.cancel();
        }
    }
}
