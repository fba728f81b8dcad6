// Stand-in for Minecraft's ParticleEffect: what a particle spawn names.
package net.minecraft;

public interface class_2394 {
    String name();
}
