// Stand-in for blaze3d's RenderSystem: draws nothing, keeps the render state (shader colour, blend).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static boolean blend;

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    /**
     * This body is empty, while blaze3d's sets the standard alpha blend function. depthMask and
     * setShaderTexture change nothing here either.
     */
    public static void defaultBlendFunc() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShader(Supplier<class_5944> shader) {
        shader.get();
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }
}
