/*
 * Draws frozen players tinted grey and half transparent on the client. The head hook turns on
 * blending and sets the shader color, and the tail hook puts back full white and opaque so later
 * draws are not affected. The frozen check comes from FPMod.isPlayerFrozen.
 */
package com.fp.mixin;

import com.fp.FPMod;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class PlayerRendererMixin {
    
    /**
     * Runs before each entity is rendered; only players that FPMod reports as frozen change the
     * render state.
     */
    @Inject(method = "method_3936", at = @At("HEAD"))
    private void onRender(class_1297 entity, float yaw, float tickDelta, 
                         class_4587 matrices, class_4597 vertexConsumers, 
                         int light, CallbackInfo ci) {
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // Render greyed out
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                // Each color channel is halved and alpha is set to 0.5, and the blending enabled
                // just above is what makes the alpha visible.
                RenderSystem.setShaderColor(0.5f, 0.5f, 0.5f, 0.5f);
            }
        }
    }
    
    /**
     * Undoes the head hook's state after drawing, under the same frozen check.
     */
    @Inject(method = "method_3936", at = @At("TAIL"))
    private void afterRender(class_1297 entity, float yaw, float tickDelta, 
                            class_4587 matrices, class_4597 vertexConsumers, 
                            int light, CallbackInfo ci) {
        if (entity instanceof class_1657 player) {
            if (FPMod.isPlayerFrozen(player.method_5667())) {
                // Reset render state
                RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
                // Blending is turned off after the color is reset, mirroring the head hook's
                // setup.
                RenderSystem.disableBlend();
            }
        }
    }
}
