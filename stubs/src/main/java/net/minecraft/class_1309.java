// Stand-in for Minecraft's LivingEntity: health, damage and death, healing, status effects, hands, jumping,
// movement input, travel and knockback.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = method_6063();
    private class_1282 recentDamageSource;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_5819 random = new class_5819();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    private float movementSpeed = 0.1f;
    protected int armor;
    public float field_6212, field_6227, field_6250;
    public float field_6283, field_6220, field_6241, field_6259;
    public boolean jumping;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    /**
     * Fixed at 20 here; the game reads the max health attribute.
     */
    public float method_6063() {
        return 20.0f;
    }

    public int method_6096() {
        return armor;
    }

    public boolean method_29504() {
        return health <= 0;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    public class_5819 method_6051() {
        return random;
    }

    /** Damage lowers health; at 0 the entity dies unless {@link #method_6095} saves it. */
    public boolean method_5643(class_1282 source, float amount) {
        if (method_29504()) return false;
        recentDamageSource = source;
        method_6033(health - amount);
        if (method_29504() && !method_6095(source)) method_6078(source);
        return true;
    }

    /** Death: a mob is removed; a player stays in the world (its own death adds its message). */
    public void method_6078(class_1282 source) {
        removed = !(this instanceof class_1657);
    }

    /** The source of the last damage taken. */
    public class_1282 method_6081() {
        return recentDamageSource;
    }

    /** The host's call: a hit of the game's damage type with this message id ("generic", "fall", "outOfWorld", ...). */
    public boolean hit(String damageType, float amount) {
        return method_5643(method_48923().named(damageType), amount);
    }

    /** Whether death is prevented (a totem in the game); nothing prevents it here. */
    public boolean method_6095(class_1282 source) {
        return false;
    }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    /**
     * Always replaces and returns true here; the game can refuse an effect or merge it with one
     * already held.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_1291 effect) {
        return effects.remove(effect) != null;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public void method_6125(float speed) {
        movementSpeed = speed;
    }

    /** A tick: effects count down and end, then the movement tick. */
    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        field_6259 = field_6241;
        effects.values().removeIf(effect -> !effect.tickDown());
        method_6007();
    }

    /** The movement tick: a jump when asked and on the floor, then travel by the movement input. */
    public void method_6007() {
        // The floor is y 0 here; the game checks whether the entity stands on ground.
        if (jumping && method_5805() && method_23318() <= 0) method_6043();
        method_6091(new class_243(field_6212, field_6227, field_6250));
    }

    public void method_6043() {
        class_243 v = method_18798();
        method_18799(new class_243(v.field_1352, 0.42, v.field_1350));
    }

    /** Moves by the velocity plus the input scaled by the movement speed, falls onto the floor at y 0, slows down. */
    public void method_6091(class_243 movement) {
        class_243 v = method_18798().method_1031(movement.field_1352 * movementSpeed, 0, movement.field_1350 * movementSpeed);
        double y = Math.max(0, method_23318() + v.field_1351);
        method_5814(method_23317() + v.field_1352, y, method_23321() + v.field_1350);
        method_18799(new class_243(v.field_1352 * 0.91, y > 0 ? (v.field_1351 - 0.08) * 0.98 : 0, v.field_1350 * 0.91));
    }

    public void method_6005(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length == 0) return;
        class_243 v = method_18798().method_1021(0.5);
        method_18799(new class_243(v.field_1352 - x / length * strength, Math.min(0.4, v.field_1351 / 2 + strength),
                v.field_1350 - z / length * strength));
    }
}
