// Stand-in for Fabric API's ClientPlayNetworking: client-to-server packets reach the integrated server's receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return receivers.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        System.out.println("[client] packet " + channel + " -> server (" + buf.readableBytes() + " bytes)");
        // Passes this very buffer straight to the server's receiver on the calling thread, where
        // Fabric sends it over the connection.
        ServerPlayNetworking.receive(client.server.clientPlayer(), channel, buf);
    }

    /** The host's side: a packet from the server reaches the receiver for its channel. */
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = receivers.get(channel);
        class_310 client = class_310.method_1551();
        if (handler != null) handler.receive(client, client.networkHandler, buf, ClientPlayNetworking::send);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
