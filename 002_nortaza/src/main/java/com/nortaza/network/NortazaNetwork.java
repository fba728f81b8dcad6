/*
 * Holds the packet ids, all in the "nortaza" namespace, and the server-side senders for them. Most
 * senders build one buffer and broadcast it to every player on the server's player list. The two
 * sync senders target a single player. Receivers must read fields in exactly the order they are
 * written here.
 */
package com.nortaza.network;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;

import org.slf4j.Logger;

/**
 * Packet ids and senders; every id sits in the "nortaza" namespace, and the clients must read
 * fields in the same order they are written here.
 */
public class NortazaNetwork {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final class_2960 SPHERE_ANIMATION_START = new class_2960("nortaza", "sphere_animation_start");
    public static final class_2960 SPHERE_ANIMATION_STOP = new class_2960("nortaza", "sphere_animation_stop");
    public static final class_2960 PLAYER_DATA_SYNC = new class_2960("nortaza", "player_data_sync");
    public static final class_2960 PLAYER_LIST_SYNC = new class_2960("nortaza", "player_list_sync");
    public static final class_2960 JUSTICE_START = new class_2960("nortaza", "justice_start");
    public static final class_2960 JUSTICE_LAUNCH = new class_2960("nortaza", "justice_launch");
    public static final class_2960 JUSTICE_IMPACT = new class_2960("nortaza", "justice_impact");
    public static final class_2960 JUSTICE_RETURN = new class_2960("nortaza", "justice_return");
    public static final class_2960 PLAY_ANIMATION = new class_2960("nortaza", "play_animation");
    public static final class_2960 JUSTICE_SOUND = new class_2960("nortaza", "justice_sound");
    public static final class_2960 JUSTICE_PARTICLES = new class_2960("nortaza", "justice_particles");



    /**
     * The layout is the player's UUID, entity id and then the animation id string, and every
     * online player receives it, including the player themselves.
     */
    public static void sendAnimationToAll(class_3222 player, String animationId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        buf.writeInt(player.method_5628());
        buf.method_10814(animationId);

        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            // Each recipient gets its own copy of the bytes, so reading one packet cannot move the
            // read position of the others.
            ServerPlayNetworking.send(p, PLAY_ANIMATION, new class_2540(buf.copy()));
        }
    }

    /**
     * The layout is the target's x, y, z as doubles, then the sound's registry id as a string, and
     * it goes to every player whatever world they are in.
     */
    public static void sendJusticeSound(class_3222 target, class_3414 sound) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeDouble(target.method_23317());
        buf.writeDouble(target.method_23318());
        buf.writeDouble(target.method_23321());
        buf.method_10814(sound.method_14833().toString());

        for (class_3222 p : target.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, JUSTICE_SOUND, new class_2540(buf.copy()));
        }
    }

    /**
     * This sends only the target's x, y, z position, with no particle type, to all players.
     */
    public static void sendJusticeParticles(class_3222 target) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeDouble(target.method_23317());
        buf.writeDouble(target.method_23318());
        buf.writeDouble(target.method_23321());

        for (class_3222 p : target.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, JUSTICE_PARTICLES, new class_2540(buf.copy()));
        }
    }

    public static void register() {
    }


    /**
     * Logs once for the call and once more per recipient, so a server with 10 players writes 11
     * lines.
     */
    public static void sendJusticeStart(class_3222 user) {
        LOGGER.info("NETWORK: sendJusticeStart for {}", user.method_5477().getString());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(user.method_5628());

        for (class_3222 p : user.field_13995.method_3760().method_14571()) {
            LOGGER.info("NETWORK: Sending JUSTICE_START to {}", p.method_5477().getString());
            ServerPlayNetworking.send(p, JUSTICE_START, new class_2540(buf.copy()));
        }
    }

    /**
     * The layout is the user's entity id, then the target's entity id. Both are broadcast on the
     * user's server.
     */
    public static void sendJusticeLaunch(class_3222 user, class_3222 target) {
        LOGGER.info("NETWORK: sendJusticeLaunch {} -> {}", user.method_5477().getString(), target.method_5477().getString());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(user.method_5628());
        buf.writeInt(target.method_5628());

        for (class_3222 p : user.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, JUSTICE_LAUNCH, new class_2540(buf.copy()));
        }
    }

    /**
     * The payload is only the target's entity id.
     */
    public static void sendJusticeImpact(class_3222 target) {
        LOGGER.info("NETWORK: sendJusticeImpact on {}", target.method_5477().getString());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(target.method_5628());

        for (class_3222 p : target.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, JUSTICE_IMPACT, new class_2540(buf.copy()));
        }
    }

    /**
     * The payload is only the user's entity id.
     */
    public static void sendJusticeReturn(class_3222 user) {
        LOGGER.info("NETWORK: sendJusticeReturn for {}", user.method_5477().getString());
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(user.method_5628());

        for (class_3222 p : user.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, JUSTICE_RETURN, new class_2540(buf.copy()));
        }
    }

    /**
     * The start and stop senders share the same layout, a single entity id; only the packet id
     * tells them apart.
     */
    public static void sendAnimationStart(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(player.method_5628());

        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, SPHERE_ANIMATION_START, new class_2540(buf.copy()));
        }
    }

    public static void sendAnimationStop(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(player.method_5628());

        for (class_3222 p : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(p, SPHERE_ANIMATION_STOP, new class_2540(buf.copy()));
        }
    }

    /**
     * Sends one player's state only to "to", so the buffer is sent once without copying. The
     * fields are entity id, health, max health, food level, saturation, field_7520, method_6096,
     * and x, y, z. After those come the dimension id string and 41 item stacks: slots 0 to 35,
     * then 4 armor slots, then the off hand.
     */
    public static void sendPlayerData(class_3222 from, class_3222 to) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(from.method_5628());
        buf.writeFloat(from.method_6032());
        buf.writeFloat(from.method_6063());
        buf.writeInt(from.method_7344().method_7586());
        buf.writeFloat(from.method_7344().method_7589());
        buf.writeInt(from.field_7520);
        buf.writeInt(from.method_6096());
        buf.writeDouble(from.method_23317());
        buf.writeDouble(from.method_23318());
        buf.writeDouble(from.method_23321());
        buf.method_10814(from.method_37908().method_27983().method_29177().toString());

        // The slot counts 36 and 4 are fixed, so the reader must read exactly 36 and then 4
        // stacks, and then one more for the off hand.
        for (int i = 0; i < 36; i++) {
            buf.method_10793(from.method_31548().method_5438(i));
        }

        for (int i = 0; i < 4; i++) {
            buf.method_10793(from.method_31548().method_7372(i));
        }

        buf.method_10793(from.method_6079());

        ServerPlayNetworking.send(to, PLAYER_DATA_SYNC, buf);
    }

    /**
     * The layout starts with a player count. For each player it then writes the entity id, name,
     * health and max health, in list order. An empty list sends just the count of 0.
     */
    public static void sendPlayerList(class_3222 to) {
        class_2540 buf = PacketByteBufs.create();
        List<class_3222> players = to.field_13995.method_3760().method_14571();

        buf.writeInt(players.size());

        for (class_3222 p : players) {
            buf.writeInt(p.method_5628());
            buf.method_10814(p.method_5477().getString());
            buf.writeFloat(p.method_6032());
            buf.writeFloat(p.method_6063());
        }

        ServerPlayNetworking.send(to, PLAYER_LIST_SYNC, buf);
    }
}
