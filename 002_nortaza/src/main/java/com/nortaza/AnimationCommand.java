package com.nortaza;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.nortaza.network.NortazaNetwork;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

/**
 * Registers "/nortaza animation <name>", which has every client play the animation nortaza:<name>
 * on the player who typed it.
 */
public class AnimationCommand {
    /**
     * Needs op level 2. The name is one word and is not checked here.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("nortaza")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("animation")
                                .then(class_2170.method_9244("name", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // Throws if the command source is not a player.
                                            class_3222 player = ctx.getSource().method_9207();
                                            // Returns 1 whether or not the clients know the
                                            // animation.
                                            NortazaNetwork.sendAnimationToAll(player, StringArgumentType.getString(ctx, "name"));
                                            return 1;
                                        })))
        );
    }
}
