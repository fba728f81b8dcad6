package com.fp;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.*;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

/** Jobs F1-F6 through the host: Steve (op 2, the client's player) and Alex (op 1) in a fresh world. */
class FpTest {
    // What Steve's client is sent on fp's two channels.
    static final List<String> effects = new ArrayList<>();
    /**
     * Holds the last update_stats payload: pending damage, pending healing, then the entity id as
     * a float. It stays null until such a packet arrives.
     */
    static float[] stats;
    static {
        // Both receivers are registered once, when the class loads, so they serve every test. Each
        // frozen_effect packet is flattened into one string of its boolean, float and int, such as
        // "true 0.25 7".
        ClientPlayNetworking.registerGlobalReceiver(FPMod.FROZEN_EFFECT_PACKET,
                (c, h, b, r) -> effects.add(b.readBoolean() + " " + b.readFloat() + " " + b.readInt()));
        ClientPlayNetworking.registerGlobalReceiver(FPMod.UPDATE_STATS_PACKET,
                (c, h, b, r) -> stats = new float[] {b.readFloat(), b.readFloat(), b.readInt()});
    }
    final PrintStream out = System.out;
    final ByteArrayOutputStream log = new ByteArrayOutputStream();
    MinecraftServer server;
    class_3222 steve, alex;

    @BeforeEach
    void start() {
        // The host prints its events to stdout, so logged() only sees them while this redirect
        // holds.
        System.setOut(new PrintStream(log, true));
        effects.clear();
        server = MinecraftServer.start();
        steve = server.join("Steve", 2, 0, 0, 0);
        alex = server.join("Alex", 1, 3, 0, 0);
        server.tick();
    }

    @AfterEach
    void stop() {
        // Restores stdout and echoes the captured log, so a failing test still shows what the host
        // did.
        System.setOut(out);
        out.print(log);
    }

    boolean logged(String s) {
        return log.toString().contains(s);
    }

    /**
     * The frozen_effect string that ends a freeze, as the receiver above formats it.
     */
    String off(class_3222 p) {
        return "false 0.25 " + p.method_5628();
    }

    @Test
    void f1FreezeByLevel2CommandClearsHarmfulEffects() {
        alex.method_6092(new class_1293(class_1294.field_5899, 600, 0, false, true, true));
        alex.method_6092(new class_1293(class_1294.field_5924, 600, 0, false, true, true));
        // Bob stands at x 68, which is 65 blocks from Alex at x 3, so the freeze broadcast must
        // skip him.
        server.join("Bob", 0, 68, 0, 0);
        // Alex has op level 1 and is refused, and an unknown name fails as well. Each refusal
        // sends exactly one message and plays no start sound.
        assertEquals(0, server.command(alex, "fp Steve"));
        assertEquals(0, server.command(steve, "fp Nobody"));
        assertEquals(1, alex.messages.size());
        assertEquals(1, steve.messages.size());
        assertFalse(logged("fp_start"));
        assertEquals(1, server.command(steve, "fp Alex"));
        // Of the two effects Alex had, only field_5924 survives the freeze.
        assertEquals(List.of(class_1294.field_5924), alex.method_6026().stream().map(class_1293::method_5579).toList());
        assertTrue(logged("sound fp:fp_start at 3.0"));
        assertTrue(logged("packet fp:frozen_effect -> Alex"));
        assertFalse(logged("-> Bob")); // 65 blocks off
        assertEquals(List.of("true 0.25 " + alex.method_5628()), effects);
    }

    @Test
    void f2HitsAndHealsTalliedWhileHealthHeld() {
        alex.hit("generic", 10);
        server.command(steve, "fp Alex");
        alex.hit("generic", 6);
        alex.method_6025(2);
        // With 10 health left this hit would kill. While frozen it is tallied as 10, so pending
        // damage is 6 + 10 = 16 and pending healing is 2.
        alex.hit("generic", 100);
        assertEquals(10, alex.method_6032(), 0.001);
        assertFalse(logged("died"));
        server.tick(5);
        // the lethal hit counts as the health it met
        assertArrayEquals(new float[] {16, 2, alex.method_5628()}, stats, 0.001f);
    }

    @Test
    void f3NetDamageOrNetHealAfter200Ticks() {
        steve.hit("generic", 10);
        server.command(steve, "fp Alex");
        // Both freezes start in the same tick, with Steve at 10 health.
        server.command(steve, "fp Steve");
        alex.hit("generic", 6);
        steve.hit("generic", 1);
        server.tick(100);
        alex.hit("generic", 3);
        alex.method_6025(2);
        steve.method_6025(3);
        // At 199 ticks after the freeze, both players still show their frozen health.
        server.tick(99);
        assertEquals(20, alex.method_6032(), 0.001);
        server.tick();
        // Settlement counts healing twice. Alex took 6 + 3 = 9 and healed 2, so 9 - 4 = 5 true
        // damage leaves him at 15.
        assertEquals(20 - (9 - 2 * 2), alex.method_6032(), 0.001);
        assertEquals("truedamage", alex.method_6081().method_5525());
        // Steve's net is 1 - 2*3 = -5, which is a heal: 10 + 5 = 15. Net damage ends with fpd_end
        // and red dust, net healing with fph_end and green dust.
        assertEquals(10 - (1 - 2 * 3), steve.method_6032(), 0.001);
        assertTrue(logged("sound fp:fpd_end at 3.0"));
        assertTrue(logged("particles minecraft:dust 1.0 0.0 0.0 1.5 x40 at 3.0"));
        assertTrue(logged("sound fp:fph_end at 0.0"));
        assertTrue(logged("particles minecraft:dust 0.0 1.0 0.0 1.5 x40 at 0.0"));
        assertTrue(effects.containsAll(List.of(off(alex), off(steve))));
    }

    @Test
    void f4OutOfWorldOrHugeDamageUnfreezesAndLands() {
        server.command(steve, "fp Alex");
        // Out-of-world damage unfreezes Alex and lands at once, and the next hit lands too: 20 - 4
        // - 3 = 13.
        alex.hit("outOfWorld", 4);
        alex.hit("generic", 3);
        assertEquals(13, alex.method_6032(), 0.001);
        // Index 0 holds the freeze-on packet, so index 1 is the unfreeze.
        assertEquals(off(alex), effects.get(1));
        server.command(steve, "fp Alex");
        // A hit this large also unfreezes Alex and kills him. Because the freeze is gone, no
        // settlement sound plays over the next 200 ticks.
        alex.hit("generic", 3e9f);
        assertTrue(logged("Alex died"));
        server.tick(200);
        assertFalse(logged("_end"));
    }

    @Test
    void f5LeavingSettlesWithoutSoundOrParticles() {
        class_3222 bob = server.join("Bob", 0, 5, 0, 0);
        bob.hit("generic", 10);
        server.command(steve, "fp Alex");
        server.command(steve, "fp Bob");
        alex.hit("generic", 6);
        alex.method_6025(1);
        bob.hit("generic", 1);
        bob.method_6025(3);
        // Leaving settles both players at once: Alex 20 - (6 - 2*1) = 16, Bob 10 - (1 - 2*3) = 15.
        server.leave(alex);
        server.leave(bob);
        assertEquals(20 - (6 - 2), alex.method_6032(), 0.001);
        assertEquals(10 - (1 - 6), bob.method_6032(), 0.001);
        assertTrue(effects.containsAll(List.of(off(alex), off(bob))));
        server.tick(200);
        assertFalse(logged("_end") || logged("particles"));
    }

    @Test
    void f6FrozenPlayerDrawnGreyAndHalfTransparent() {
        server.command(steve, "fp Steve");
        server.tick();
        server.client.renderFrame();
        var drawn = server.client.method_1561().renderer.drawnColours;
        // Steve, who is frozen, is drawn grey at half alpha.
        assertArrayEquals(new float[] {.5f, .5f, .5f, .5f}, drawn.get(steve.method_5628()));
        // drawn after Steve: the tint must not leak
        assertArrayEquals(new float[] {1, 1, 1, 1}, drawn.get(alex.method_5628()));
        // Blending must be switched off again after the frozen player is drawn.
        assertFalse(RenderSystem.isBlendEnabled());
    }
}
