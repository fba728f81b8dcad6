package com.nortaza.mixin;

import com.nortaza.Nortaza;

import net.minecraft.class_2848;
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
     * Drops an incoming shift press while the server-side player holds the sphere in either hand;
     * the other client commands go through.
     */
    @Inject(method = "method_12045", at = @At("HEAD"), cancellable = true)
    private void nortaza$blockShiftPacket(class_2848 packet, CallbackInfo ci) {
        // Assumes the player field is set, which holds once the listener is tied to a player.
        if (packet.method_12365() == class_2848.class_2849.field_12979 &&
                (field_14140.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                field_14140.method_6079().method_7909() == Nortaza.ORACLE_SPHERE)) {
            ci.cancel();
        }
    }
}
