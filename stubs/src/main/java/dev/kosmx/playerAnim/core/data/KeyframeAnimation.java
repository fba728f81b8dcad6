// Stand-in for PlayerAnimator's KeyframeAnimation: an animation read from its file, with its length in ticks.
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
    private final String name;
    private final int length;

    public KeyframeAnimation(String name, int length) {
        this.name = name;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }
}
