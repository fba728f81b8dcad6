package com.nortaza;

import static org.junit.jupiter.api.Assertions.*;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import java.util.List;
import java.util.Set;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class HoldSphereTest {
    static final class_1799 SPHERE = new class_1799(Nortaza.ORACLE_SPHERE, 1);

    static List<String> layers(MinecraftServer s) {
        return layers(s.client.field_1724);
    }

    /**
     * Names of the animations layered on this client-side player, in layer order.
     */
    static List<String> layers(class_742 player) {
        return PlayerAnimationAccess.getPlayerAnimLayer(player).getLayers().stream()
                .map(l -> ((KeyframeAnimationPlayer) ((ModifierLayer<IAnimation>) l).getAnimation()).getData().getName()).toList();
    }

    /**
     * The vertex counter is never reset, so the frame's share is the difference.
     */
    static int drawn(MinecraftServer s) {
        int before = class_289.method_1348().drawnVertices;
        s.client.renderFrame();
        return class_289.method_1348().drawnVertices - before;
    }

    // N4: taking the sphere starts the hold layer and the frame draws it; putting it away undoes both.
    @Test
    void holdingTheSphereAnimatesAndDrawsIt() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 0, 0, 64, 0);
        s.tick();
        steve.method_6122(class_1268.field_5810, SPHERE);
        // A few ticks give the held item time to reach the client before the layers are read.
        s.tick(3);
        assertEquals(List.of("sphere_hold"), layers(s));
        assertTrue(drawn(s) > 0);
        steve.method_6122(class_1268.field_5810, class_1799.field_8037);
        s.tick();
        assertEquals(List.of(), layers(s));
        assertEquals(0, drawn(s));
    }

    // N4: a holder who put the sphere away out of view and takes it again back in view is animated again.
    @Test
    void holderBackInViewIsAnimatedAgain() {
        MinecraftServer s = MinecraftServer.start();
        s.join("Steve", 0, 0, 64, 0);
        class_3222 alex = s.join("Alex", 0, 3, 64, 0);
        alex.method_6122(class_1268.field_5810, SPHERE);
        s.tick(2);
        // Moved 1000 blocks out of view, so Steve's client does not see the sphere put away.
        alex.method_5814(1000, 64, 0);
        alex.method_6122(class_1268.field_5810, class_1799.field_8037);
        s.tick();
        alex.method_5814(3, 64, 0);
        alex.method_6122(class_1268.field_5810, SPHERE);
        s.tick(2);
        // Alex's client-side copy, found by entity id.
        assertEquals(List.of("sphere_hold"), layers((class_742) s.client.field_1687.method_8469(alex.method_5628())));
    }

    // N5: a holder pressing sneak sneaks on neither side; a player without the sphere does.
    @Test
    void holderCannotSneak() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 0, 0, 64, 0), alex = s.join("Alex", 0, 3, 64, 0);
        steve.method_6122(class_1268.field_5808, SPHERE);
        s.client.pressSneak(true);
        s.tick(2);
        class_746 client = s.client.field_1724;
        // Neither the sneak key state nor the sneaking flag, on the client or the server.
        assertFalse(client.field_3913.field_3903);
        assertFalse(client.method_5715());
        assertFalse(steve.method_5715());

        // A start-sneak client command from Alex.
        class_2848 press = new class_2848(alex, class_2848.class_2849.field_12979);
        alex.field_13987.method_12045(press);
        assertTrue(alex.method_5715());
        alex.method_6122(class_1268.field_5810, SPHERE);
        assertFalse(alex.method_5715());
        assertFalse(alex.method_18276());
        s.tick(); // the server tick clears the flag
        alex.field_13987.method_12045(press); // dropped while holding
        alex.field_13987.method_12045(new class_2848(alex, class_2848.class_2849.field_12981));
        assertTrue(alex.method_5624()); // other client commands still go through
        alex.method_6122(class_1268.field_5810, class_1799.field_8037);
        assertFalse(alex.method_5715());
    }

    // N10: a known animation is layered on the player's client and taken off after its length; an unknown one is not.
    @Test
    void animationCommandPlaysOnTheClient() throws Exception {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 2, 0, 64, 0);
        s.tick();
        // An unknown name still returns 1, but no layer is added.
        assertEquals(1, s.command(steve, "nortaza animation nope"));
        s.tick();
        assertEquals(List.of(), layers(s));
        // The threads from before, so the check can show the removal timer leaves none behind.
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        s.command(steve, "nortaza animation justice_cast");
        s.tick();
        assertEquals(List.of("justice_cast"), layers(s));
        // Runs past justice_cast's length.
        s.runFor(1500);
        assertEquals(List.of(), layers(s));
        assertTrue(threads.containsAll(Thread.getAllStackTraces().keySet())); // the removal's timer has ended
    }
}
