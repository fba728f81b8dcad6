/*
 * Defines the sphere item. Using it on the server sends the using player an empty packet on
 * OPEN_GUI_PACKET, and the two request ids are the channels Nortaza listens on for client
 * requests.
 */
package com.nortaza;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class NortaZaItem extends class_1792 {
    public static final class_2960 OPEN_GUI_PACKET = new class_2960("nortaza", "open_oracle_gui");
    public static final class_2960 REQUEST_PLAYER_INFO = new class_2960("nortaza", "request_player_info");
    public static final class_2960 REQUEST_PLAYER_LIST = new class_2960("nortaza", "request_player_list");

    public NortaZaItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Answers true for every stack, whatever it holds.
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // The same two fixed lines are added for every stack, each styled by passing false to
        // method_10978.
        tooltip.add(class_2561.method_43470("§7Позоволяет узновать всё об игроках").method_27694(style -> style.method_10978(false)));
        tooltip.add(class_2561.method_43470("§7Когда в рука нельзя использовать Shift").method_27694(style -> style.method_10978(false)));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // A packet goes out only when method_8608 is false and the player is a class_3222, with an
        // empty buffer and only to that player.
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            ServerPlayNetworking.send(serverPlayer, OPEN_GUI_PACKET, PacketByteBufs.empty());
        }
        // Both branches return the method_22427 result holding the stack from the hand that was
        // used.
        return class_1271.method_22427(player.method_5998(hand));
    }
}
