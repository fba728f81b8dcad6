// Stand-in for Minecraft's ServerPlayerEntity: its server, connection and world; the host can have it use the
// item in a hand, and reads what it was told. Its death is logged.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    public final List<String> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    /** Death: the death message goes out (logged). */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        System.out.println("[server] " + method_5477().getString() + " died");
    }

    /** The host's call: the player uses the stack in that hand. */
    public class_1271<class_1799> use(class_1268 hand) {
        return method_5998(hand).method_7909().method_7836(world, this, hand);
    }
}
