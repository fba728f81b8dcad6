// Stand-in for Minecraft's ServerWorld: its players, particles and sounds (logged, one line each).
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false, class_1937.field_25179);
    }

    @Override
    public List<class_3222> method_18456() {
        return method_18766(p -> true);
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).filter(predicate).toList();
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                 double dx, double dy, double dz, double speed) {
        System.out.printf("[server] particles %s x%d at %.1f %.1f %.1f%n", particle.name(), count, x, y, z);
        // Returns the count asked for; Minecraft's ServerWorld returns how many players the
        // particles were sent to.
        return count;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        System.out.printf("[server] sound %s at %.1f %.1f %.1f%n", sound.method_14833(), x, y, z);
    }

    /** Advances the world's clock by one tick. */
    public void tickTime() {
        time++;
    }
}
