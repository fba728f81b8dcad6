/*
 * Runs the "/nortaza sacrifice" command for callers with permission level 2. It picks the closest
 * other living player in the caller's world within the distance limit. It takes 5 health from that
 * player, but never leaves them below 1. It then sprays two bursts of particles above their head
 * and applies the sacrifice effect for 10 seconds, raising its amplifier by one on each repeat
 * use.
 */
package com.nortaza;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Comparator;

import net.minecraft.class_1293;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Registers "/nortaza sacrifice", which hits the nearest other living player in the caller's
 * world and stacks the sacrifice effect on them.
 */
public class SacrificeCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The permission check sits on the "nortaza" literal, so "sacrifice" and any other child
        // under that root inherit it.
        dispatcher.register(
                class_2170.method_9247("nortaza")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("sacrifice")
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();

                                    // Candidates must be alive, be someone other than the caller,
                                    // and have a squared distance of at most 100, which means
                                    // within 10 blocks. The same measure then picks the minimum,
                                    // so ties go to whichever player the stream meets first.
                                    class_3222 target = player.method_51469().method_18766(p ->
                                                    p != player &&
                                                            p.method_5805() &&
                                                            p.method_5858(player) <= 100)
                                            .stream()
                                            .min(Comparator.comparingDouble(p -> p.method_5858(player)))
                                            .orElse(null);

                                    // Returning 0 tells the dispatcher nothing happened; the
                                    // caller gets no message and nothing else is touched.
                                    if (target == null) return 0;

                                    // The amplifier starts at 0 for a fresh target and otherwise
                                    // rises by one. For example, an existing amplifier 4 becomes
                                    // 5, and 9 would become 10 but is clamped to 9.
                                    class_1293 current = target.method_6112(Nortaza.SACRIFICE_EFFECT);
                                    int amp = 0;

                                    if (current != null) {
                                        amp = current.method_5578() + 1;
                                        if (amp > 9) amp = 9;
                                    }

                                    // The sacrifice never leaves the target below one health point
                                    float currentHealth = target.method_6032();
                                    // With 4 health, 4 - 5 = -1 is below 1, so health is set
                                    // straight to 1. With 6 health, 6 - 5 = 1 is not below 1, so
                                    // the full 5 damage is dealt through the normal damage call.
                                    if (currentHealth - 5.0f < 1) {
                                        target.method_6033(1);
                                    } else {
                                        // This call passes through LivingEntityMixin's damage
                                        // hook, so the magic-immunity check there can cancel it.
                                        target.method_5643(
                                                target.method_48923().method_48831(),
                                                5.0f
                                        );
                                    }

                                    class_3218 world = target.method_51469();

                                    // Each particle is offset by a random amount in [-0.25, 0.25)
                                    // on x and z and sits 0.5 above the top of the target's
                                    // bounding box. Each spawn call emits one particle with speed
                                    // 0.5, and the second loop does the same with speed 0.3.
                                    for (int i = 0; i < 15; i++) {
                                        double x = target.method_23317() +
                                                (target.method_6051().method_43058() - 0.5D) * 0.5D;
                                        double y = target.method_23318() + target.method_17682() + 0.5D;
                                        double z = target.method_23321() +
                                                (target.method_6051().method_43058() - 0.5D) * 0.5D;
                                        world.method_14199(class_2398.field_11209,
                                                x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.5D);
                                    }

                                    for (int i = 0; i < 10; i++) {
                                        double x = target.method_23317() +
                                                (target.method_6051().method_43058() - 0.5D) * 0.5D;
                                        double y = target.method_23318() + target.method_17682() + 0.5D;
                                        double z = target.method_23321() +
                                                (target.method_6051().method_43058() - 0.5D) * 0.5D;
                                        world.method_14199(class_2398.field_11205,
                                                x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.3D);
                                    }

                                    // 10 * 20 gives 200 ticks, which is 10 seconds at 20 ticks per
                                    // second. The new instance replaces the current one with the
                                    // stacked amplifier and a fresh duration.
                                    target.method_6092(new class_1293(
                                            Nortaza.SACRIFICE_EFFECT,
                                            10 * 20,
                                            amp,
                                            false,  // ambient
                                            true,   // visible
                                            true    // showIcon
                                    ));

                                    return 1;
                                })
                        )
        );
    }
}
