/*
 * Hooks into living-entity damage, death and healing so that a frozen player keeps their health
 * while the change is recorded in FPMod. Before a hit, the head hook saves the health; after it,
 * the return hook works out the loss, adds it as pending damage and restores the health. The death
 * hook stops a killing blow and flags it for the return hook. Healing is added to the pending
 * total instead of being applied. Damage above 2000000000 or from the source named "outOfWorld"
 * unfreezes the player and is let through.
 */
package com.fp.mixin;

import com.fp.FPMod;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    
    /**
     * These are added to each entity by the mixin and carry state from the head hook to the return
     * hook of the same method_5643 call.
     */
    private float fpHealthBeforeHurt = 0;
    private boolean fpWasDeadly = false;
    
    @Inject(method = "method_5643", at = @At("HEAD"))
    private void beforeHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // Check for void damage or instant kill
                if (amount > 2000000000f || source.method_5525().equals("outOfWorld")) {
                    // Unfreeze the player and let the damage through
                    if (player instanceof class_3222 serverPlayer) {
                        // Clients are told before the entry is removed, and from then on every
                        // hook treats the player as not frozen, so this hit lands normally.
                        FPMod.sendFrozenEffectPacket(serverPlayer, false);
                    }
                    FPMod.removeFrozenPlayer(player.method_5667());
                    return;
                }
                
                // Store health before damage
                fpHealthBeforeHurt = entity.method_6032();
                // Reset on every hit so that an earlier lethal hit does not change this one.
                fpWasDeadly = false;
                
                // Lower health by 0.0001
                entity.method_6033(entity.method_6032() - 0.0001f);
            }
        }
    }
    
    @Inject(method = "method_5643", at = @At("RETURN"))
    private void afterHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // Skip for outOfWorld
                if (amount > 2000000000f || source.method_5525().equals("outOfWorld")) {
                    return;
                }
                
                float currentHealth = entity.method_6032();
                
                // Calculate actual damage taken
                float actualDamage;
                
                // A blocked killing blow leaves health at 1, so the saved health is used instead,
                // with a floor of 1: a lethal hit at 6 health records 6.
                if (fpWasDeadly || currentHealth <= 0) {
                    // Lethal damage - use the health we had before
                    actualDamage = Math.max(fpHealthBeforeHurt, 1);
                } else {
                    // Non-lethal damage
                    actualDamage = fpHealthBeforeHurt - currentHealth;
                }
                
                // Only a positive amount is added, so a hit that leaves health unchanged or higher
                // records nothing.
                if (actualDamage > 0) {
                    FPMod.addPendingDamage(player.method_5667(), actualDamage);
                }
                
                // Restore health
                if (currentHealth > 0) {
                    // Puts back the saved health, which also undoes the 0.0001 drop.
                    entity.method_6033(fpHealthBeforeHurt);
                }
            }
        }
    }
    
    /**
     * A killing blow on a frozen player is cancelled with true, health is set to 1 and the hit is
     * flagged for afterHurt. Only the "outOfWorld" name is checked here, because beforeHurt has
     * already unfrozen the player for huge amounts.
     */
    @Inject(method = "method_6095", at = @At("HEAD"), cancellable = true)
    private void preventDeath(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // Allow void damage to kill
                if (source.method_5525().equals("outOfWorld")) {
                    return;
                }
                
                fpWasDeadly = true;
                entity.method_6033(1);
                cir.setReturnValue(true);
            }
        }
    }
    
    @Inject(method = "method_6025", at = @At("HEAD"), cancellable = true)
    private void onHeal(float amount, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // The heal amount is recorded, and FPMod doubles it when the freeze ends.
                FPMod.addPendingHealing(player.method_5667(), amount);
                // Raise health by 0.0001 instead of healing
                entity.method_6033(entity.method_6032() + 0.0001f);
                // Cancelling stops the real heal, so health moves only by the 0.0001 step.
                ci.cancel();
            }
        }
    }
}
