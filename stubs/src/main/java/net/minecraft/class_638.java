// Stand-in for Minecraft's ClientWorld: client copies of the players; sounds played are logged, particles counted.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    public int particles;

    public class_638(class_5321<class_1937> key) {
        super(true, key);
    }

    @Override
    public List<class_742> method_18456() {
        return entities.stream().filter(e -> e instanceof class_742).map(e -> (class_742) e).toList();
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
                            float pitch, boolean useDistance) {
        System.out.printf("[client] sound %s at %.1f %.1f %.1f%n", sound.method_14833(), x, y, z);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        // Only counts the call; Minecraft's ClientWorld spawns the particle.
        particles++;
    }
}
