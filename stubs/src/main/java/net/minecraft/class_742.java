// Stand-in for Minecraft's AbstractClientPlayerEntity: a player as the client holds it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0, profile);
    }

    /**
     * Always Steve's texture; in the game it depends on the player.
     */
    public class_2960 method_3117() {
        return new class_2960("textures/entity/player/wide/steve.png");
    }
}
