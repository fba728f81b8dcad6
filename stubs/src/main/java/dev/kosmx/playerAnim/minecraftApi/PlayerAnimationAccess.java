// Stand-in for PlayerAnimator's PlayerAnimationAccess: each client player's animation stack.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_742;

public final class PlayerAnimationAccess {
    private static final Map<class_742, AnimationStack> stacks = new WeakHashMap<>();

    public static AnimationStack getPlayerAnimLayer(class_742 player) {
        // Made on demand and held weakly here, not stored inside the player.
        return stacks.computeIfAbsent(player, p -> new AnimationStack());
    }
}
