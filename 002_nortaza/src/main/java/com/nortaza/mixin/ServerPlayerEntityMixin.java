/*
 * On each server tick, it forces a player holding ORACLE_SPHERE in either hand out of sneaking.
 * This acts before the tick logic runs and on top of the client-side and packet-level blocks.
 */
package com.nortaza.mixin;

import com.mojang.authlib.GameProfile;
import com.nortaza.Nortaza;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 {

    /**
     * The constructor exists only so the class compiles against its superclass; it just forwards
     * the arguments.
     */
    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world, pos, yaw, profile);
    }

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void nortaza$blockCrouching(CallbackInfo ci) {
        if (method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {
            // Runs at HEAD every tick, so a sneak state that got through other paths is cleared
            // before the rest of the tick uses it.
            method_5660(false);
        }
    }
}
