package com.nortaza.mixin;

import com.nortaza.Nortaza;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {

    @Shadow
    public class_3222 field_14140;

    /**
     * Drops this incoming packet while the server-side player holds the sphere in either hand.
     */
    @Inject(method = "method_12045", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockShiftPacket(CallbackInfo ci) {
        // Assumes the player field is set, which holds once the listener is tied to a player.
        if (field_14140.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                field_14140.method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {
            ci.cancel();
        }
    }
}
