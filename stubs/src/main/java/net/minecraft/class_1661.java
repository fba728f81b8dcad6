// Stand-in for Minecraft's PlayerInventory: slots 0-35 main (0-8 the hotbar), 36-39 armour, 40 the offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[41];
    public int field_7545;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    /**
     * A slot past 40 throws here; the game's inventory gives the empty stack.
     */
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    public class_1799 method_7372(int slot) {
        return slots[36 + slot];
    }
}
