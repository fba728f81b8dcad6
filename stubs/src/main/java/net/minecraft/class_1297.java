// Stand-in for Minecraft's Entity: id, UUID, world, position, velocity, yaw and the sneaking and sprinting flags.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected class_1937 world;
    private double x, y, z;
    public double field_6014, field_6036, field_5969;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private boolean sneaking, sprinting;
    protected boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public abstract class_2561 method_5477();

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Fixed at 1.8 for every entity here; the game's height depends on the entity type and pose.
     */
    public float method_17682() {
        return 1.8f;
    }

    /**
     * Always 0.6 wide here, where the game sizes the box from the entity's own dimensions.
     */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + method_17682(), z + 0.3);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_18276() {
        return sneaking;
    }

    /** One tick: the previous position is kept for interpolation. */
    public void method_5773() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }
}
