// Stand-in for Minecraft's EntityRenderer: draws nothing, notes the shader colour each entity was drawn with.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_897 {
    public final Map<Integer, float[]> drawnColours = new ConcurrentHashMap<>();

    public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        drawnColours.put(entity.method_5628(), RenderSystem.getShaderColor());
    }
}
