/*
 * Sets the mod up at startup by registering the three effects, the sphere, networking, sounds, the
 * three commands, and two packet receivers that answer only players holding the sphere. On each
 * server tick it compares every online player's holding with the set of players already sent an
 * animation start, and it sends a start or stop only when that changes. A disconnect clears the
 * player's entry.
 */
package com.nortaza;

import com.nortaza.effect.MagicImmunityEffect;
import com.nortaza.effect.SacrificeEffect;
import com.nortaza.effect.StunEffect;
import com.nortaza.network.NortazaNetwork;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public class Nortaza implements ModInitializer {

    public static final String MOD_ID = "nortaza";

    public static final class_1792 ORACLE_SPHERE = new NortaZaItem(
            new class_1792.class_1793().method_7889(1)
    );

    public static final class_1291 STUN_EFFECT = new StunEffect();
    public static final class_1291 MAGIC_IMMUNITY_EFFECT = new MagicImmunityEffect();
    public static final class_1291 SACRIFICE_EFFECT = new SacrificeEffect();

    /**
     * Holds the UUIDs of players sent an animation start and no stop yet. This keeps start and
     * stop to one packet per change instead of one per tick.
     */
    private static final Set<UUID> playersWithAnimation = new HashSet<>();

    @Override
    public void onInitialize() {
        // Регистрируем эффекты
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "sacrifice"), SACRIFICE_EFFECT);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "magic_immunity"), MAGIC_IMMUNITY_EFFECT);

        // Регистрируем предмет
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "oracle_sphere"), ORACLE_SPHERE);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "stun"), STUN_EFFECT);

        // Инициализируем сетевую часть
        NortazaNetwork.register();
        NortazaSounds.register();

        // The callback adds all three command trees to the dispatcher each time the event fires.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            JusticeCommand.register(dispatcher);
            SacrificeCommand.register(dispatcher);
            AnimationCommand.register(dispatcher);
        });

        // Регистрация обработчика запросов информации об игроке
        ServerPlayNetworking.registerGlobalReceiver(NortaZaItem.REQUEST_PLAYER_INFO, (server, requester, handler, buf, responseSender) -> {
            // The id is read inside the receiver itself, and only the int is carried into the task
            // that server.execute runs later.
            int targetId = buf.readInt();
            server.execute(() -> {
                // Holding is checked again on the server, so a request from a player without the
                // sphere in either slot gets no answer.
                if (!holdsSphere(requester)) return;
                // The id is looked up in the requester's own world, and a missing entity or one
                // that is not a class_3222 gets no reply.
                class_1297 entity = requester.method_51469().method_8469(targetId);
                if (entity instanceof class_3222 target) {
                    NortazaNetwork.sendPlayerData(target, requester);
                }
            });
        });

        // Регистрация обработчика запросов списка игроков
        ServerPlayNetworking.registerGlobalReceiver(NortaZaItem.REQUEST_PLAYER_LIST, (server, requester, handler, buf, responseSender) -> {
            server.execute(() -> {
                if (holdsSphere(requester)) {
                    NortazaNetwork.sendPlayerList(requester);
                }
            });
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                boolean hasSphere = holdsSphere(player);

                UUID uuid = player.method_5667();

                // For example, a player who picks the sphere up is added and sent one start. Later
                // ticks find the UUID in the set and send nothing. Once the sphere leaves both
                // slots, the next tick removes the UUID and sends one stop.
                if (hasSphere && !playersWithAnimation.contains(uuid)) {
                    playersWithAnimation.add(uuid);
                    NortazaNetwork.sendAnimationStart(player);
                } else if (!hasSphere && playersWithAnimation.contains(uuid)) {
                    playersWithAnimation.remove(uuid);
                    NortazaNetwork.sendAnimationStop(player);
                }
            }
        });

        // A player who leaves is forgotten, so holding the sphere after rejoining sends a new start.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                playersWithAnimation.remove(handler.method_32311().method_5667()));
    }

    /**
     * True when the item from either method_6047 or method_6079 is the ORACLE_SPHERE instance,
     * compared by identity.
     */
    private static boolean holdsSphere(class_3222 player) {
        return player.method_6047().method_7909() == ORACLE_SPHERE ||
                player.method_6079().method_7909() == ORACLE_SPHERE;
    }
}
