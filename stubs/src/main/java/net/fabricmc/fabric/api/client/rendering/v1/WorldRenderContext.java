// Stand-in for Fabric API's WorldRenderContext: what a frame hands to the world render events.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

public interface WorldRenderContext {
    class_4184 camera();

    float tickDelta();

    class_4587 matrixStack();
}
