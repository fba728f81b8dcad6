// Stand-in for Minecraft's PlayerEntity: profile, inventory (hands from it), hunger, level and movement speed.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    public int field_7520;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
        method_5814(pos.x(), pos.y(), pos.z());
        method_36456(yaw);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    /** The movement tick, after which the speed is reset to the player's base movement speed, as in the game. */
    @Override
    public void method_6007() {
        super.method_6007();
        method_6125(0.1f);
    }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.field_7545);
    }

    @Override
    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
    }
}
