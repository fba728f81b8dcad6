// Stand-in for Minecraft's Input: the movement keys read this tick.
package net.minecraft;

public class class_744 {
    public boolean field_3903;

    public void method_3129(boolean slowDown, float slowDownFactor) {
    }
}
