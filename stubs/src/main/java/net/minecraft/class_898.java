// Stand-in for Minecraft's EntityRenderDispatcher: renders an entity through its renderer at a place.
package net.minecraft;

public class class_898 {
    public final class_897 renderer = new class_897();
    private boolean renderShadows = true;

    public void method_3948(boolean renderShadows) {
        this.renderShadows = renderShadows;
    }

    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // renderShadows goes unread; Minecraft draws the entity's shadow when it is set.
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
