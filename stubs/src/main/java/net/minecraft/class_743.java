// Stand-in for Minecraft's KeyboardInput: reads the sneak key each input tick.
package net.minecraft;

public class class_743 extends class_744 {
    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        // Sets only sneaking; the game also reads the movement keys.
        field_3903 = class_310.method_1551().sneakKey;
    }
}
