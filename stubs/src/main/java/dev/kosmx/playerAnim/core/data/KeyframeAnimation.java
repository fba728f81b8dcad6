// Stand-in for PlayerAnimator's KeyframeAnimation: an animation read from its file, with its length in seconds.
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
    private final String name;
    private final float length;

    public KeyframeAnimation(String name, float length) {
        this.name = name;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public float getLength() {
        return length;
    }
}
