package com.nortaza;

import static org.junit.jupiter.api.Assertions.*;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class JusticeTest {
    static final class_1291 STUN = Nortaza.STUN_EFFECT;

    static List<String> layers(MinecraftServer s) {
        // Returns the names of the keyframe animations layered on the local client player, in
        // layer order.
        return PlayerAnimationAccess.getPlayerAnimLayer(s.client.field_1724).getLayers().stream()
                .map(l -> ((KeyframeAnimationPlayer) ((ModifierLayer<?>) l).getAnimation()).getData().getName()).toList();
    }

    static class_1308 mob(MinecraftServer s, double x) {
        // Spawns the mob, then moves it to x at height 0 with z 1.
        class_1308 m = s.world().spawn(new class_1308(s.world()));
        m.method_5814(x, 0, 1);
        return m;
    }

    static void sphere(class_3222 p) {
        p.method_6122(class_1268.field_5808, new class_1799(Nortaza.ORACLE_SPHERE, 1));
    }

    @Test
    void justiceClearsTargetAndStunsBystandersAfterTheDelays() throws Exception {
        MinecraftServer s = MinecraftServer.start();
        // Steve casts from x 0. Alex at x 3 is the nearest other player when the command runs.
        class_3222 steve = s.join("Steve", 2, 0, 0, 0), alex = s.join("Alex", 0, 3, 0, 0), bob = s.join("Bob", 0, 5, 0, 0);
        class_1308 near = mob(s, 4), far = mob(s, 9);
        sphere(steve);
        alex.method_6092(new class_1293(class_1294.field_5899, 999, 0, false, true, true));
        alex.method_6092(new class_1293(class_1294.field_5924, 999, 0, false, true, true));
        s.tick();
        assertEquals(1, s.command(steve, "nortaza justice"));
        bob.method_5814(1, 0, 0); // now nearest, but Alex stays the target
        // Three seconds in, Alex still has both effects and Steve's client is playing
        // justice_cast.
        s.runFor(3000);
        assertEquals(2, alex.method_6026().size());
        assertEquals(List.of("justice_cast"), layers(s));
        // By 5.3 seconds Alex has lost field_5899, and Bob and the mob at x 4 are stunned. Steve,
        // Alex and the mob at x 9 are not, and the hold animation is back.
        s.runFor(2300);
        assertEquals(List.of(class_1294.field_5924), alex.method_6026().stream().map(class_1293::method_5579).toList());
        assertTrue(near.method_6059(STUN) && bob.method_6059(STUN));
        assertFalse(steve.method_6059(STUN) || alex.method_6059(STUN) || far.method_6059(STUN));
        assertEquals(List.of("sphere_hold"), layers(s));
        assertEquals(180, s.client.field_1687.particles);
    }

    @Test
    void justiceNeedsTheSphereAndAnotherPlayer() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 2, 0, 0, 0);
        sphere(steve);
        // Alone, Steve has no target. Once Alex joins, the command fails again because the main
        // hand is empty.
        assertEquals(0, s.command(steve, "nortaza justice"));
        s.join("Alex", 0, 3, 0, 0);
        steve.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(0, s.command(steve, "nortaza justice"));
    }

    static List<Double> state(class_1309 e) {
        class_243 v = e.method_18798();
        return List.of(e.method_23317(), e.method_23318(), e.method_23321(), v.field_1352, v.field_1351, v.field_1350);
    }

    @Test
    void stunStopsJumpMovementAndKnockbackUntilItEnds() {
        MinecraftServer s = MinecraftServer.start();
        s.join("Steve", 0, 0, 0, 0);
        for (class_1309 e : List.of(s.join("Alex", 0, 3, 0, 0), mob(s, 6))) {
            // The snapshot a stunned entity must keep: its start x and z, height 0 and no
            // velocity.
            List<Double> still = List.of(e.method_23317(), 0.0, e.method_23321(), 0.0, 0.0, 0.0);
            e.method_6092(new class_1293(STUN, 60, 0, false, true, true));
            e.method_18799(new class_243(0.5, 0, 0));
            e.jumping = true;
            e.field_6250 = 1;
            s.tick();
            // method_6005(1, 1, 0), applied after a stunned tick, must not move the entity either.
            e.method_6005(1, 1, 0);
            assertEquals(still, state(e));
            // After 1 + 58 = 59 ticks of the 60-tick stun, nothing has moved.
            s.tick(58);
            assertEquals(still, state(e));
            e.field_6250 = 1;
            // Tick 60 ends the stun, so the pending jump and forward input take effect: y rises
            // and z grows.
            s.tick();
            assertTrue(e.method_23318() > 0 && e.method_23321() > still.get(2));
        }
    }
}
