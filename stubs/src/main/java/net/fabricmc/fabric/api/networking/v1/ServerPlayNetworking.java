// Stand-in for Fabric API's ServerPlayNetworking: server-to-client packets reach the client whose player they name.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return receivers.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        System.out.println("[server] packet " + channel + " -> " + player.method_5477().getString() + " (" + buf.readableBytes() + " bytes)");
        // Packets to any player but the host's own client are only logged, never delivered, and
        // the same buffer goes on at once on the calling thread.
        if (player.field_13995.clientPlayer() == player) ClientPlayNetworking.receive(channel, buf);
    }

    /** The host's side: a packet from the client reaches the receiver for its channel. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = receivers.get(channel);
        if (handler != null) {
            handler.receive(player.field_13995, player, player.field_13987, buf, (id, reply) -> send(player, id, reply));
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
