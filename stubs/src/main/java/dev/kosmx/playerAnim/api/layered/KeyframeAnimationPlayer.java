// Stand-in for PlayerAnimator's KeyframeAnimationPlayer: plays one keyframe animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    @Override
    public boolean isActive() {
        // Always true, while PlayerAnimator's player stops once a non-looping animation ends.
        return true;
    }
}
