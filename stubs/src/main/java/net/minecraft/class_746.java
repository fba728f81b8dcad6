// Stand-in for Minecraft's ClientPlayerEntity: this client's own player and its keyboard input.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_744 field_3913 = new class_743();

    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }
}
