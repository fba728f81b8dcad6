// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection; the shift packet sets sneaking, the
// sprint one sprinting.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    /**
     * No mode here stops sprinting, unlike the game.
     */
    public void method_12045(class_2848 packet) {
        if (packet.mode() == class_2848.class_2849.field_12979) field_14140.method_5660(true);
        if (packet.mode() == class_2848.class_2849.field_12984) field_14140.method_5660(false);
        if (packet.mode() == class_2848.class_2849.field_12981) field_14140.method_5728(true);
    }
}
