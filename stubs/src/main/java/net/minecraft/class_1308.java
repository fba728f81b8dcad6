// Stand-in for Minecraft's MobEntity: a living entity that is not a player.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1937 world) {
        super(world);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470("Mob");
    }
}
