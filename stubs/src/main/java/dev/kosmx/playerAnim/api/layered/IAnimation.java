// Stand-in for PlayerAnimator's IAnimation: one animation layer of a player.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();
}
