/*
 * Checks the sacrifice command. It needs op level 2, picks the nearest other player within 10
 * blocks, takes health from them and stacks the sacrifice effect, and magic immunity blocks it
 * while fall damage still lands. amp() reads the effect's amplifier and assumes the effect is
 * present.
 */
package com.nortaza;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SacrificeTest {
    static int amp(class_3222 p) {
        return p.method_6112(Nortaza.SACRIFICE_EFFECT).method_5578();
    }

    @Test
    void sacrificeHitsTheNearestAndStacksUpToLevelTen() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 2, 0, 0, 0), alex = s.join("Alex", 0, 3, 0, 0), bob = s.join("Bob", 0, -5, 0, 0);
        // Alex at 3 is nearer than Bob at -5, so Alex loses 5 health and gets amplifier 0 for 200
        // ticks.
        assertEquals(1, s.command(steve, "nortaza sacrifice"));
        assertEquals(15, alex.method_6032());
        assertEquals(0, amp(alex));
        assertEquals(200, alex.method_6112(Nortaza.SACRIFICE_EFFECT).method_5584());
        s.command(steve, "nortaza sacrifice");
        assertEquals(10, alex.method_6032());
        assertEquals(1, amp(alex));
        alex.method_6033(5.5f);
        // From 5.5 health the sacrifice leaves 1, not 0.5.
        s.command(steve, "nortaza sacrifice");
        assertEquals(1, alex.method_6032());
        // Twelve sacrifices would give amplifier 11, but it stays at 9, which is level ten.
        for (int i = 0; i < 9; i++) s.command(steve, "nortaza sacrifice");
        assertEquals(9, amp(alex));
        assertEquals(20, bob.method_6032());
    }

    @Test
    void sacrificeNeedsOpLevelTwoAndSomeoneWithinTenBlocks() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 2, 0, 0, 0), alex = s.join("Alex", 1, 10, 0, 0);
        assertEquals(0, s.command(alex, "nortaza sacrifice"));
        assertEquals(20, steve.method_6032());
        assertEquals(1, s.command(steve, "nortaza sacrifice"));
        // At exactly 10 blocks Alex is still hit. At 10.5 he is out of reach and keeps the 15 left
        // from the first hit.
        alex.method_5814(10.5, 0, 0);
        assertEquals(0, s.command(steve, "nortaza sacrifice"));
        assertEquals(15, alex.method_6032());
    }

    @Test
    void magicImmunityBlocksTheSacrificeButNotFallDamage() {
        MinecraftServer s = MinecraftServer.start();
        class_3222 steve = s.join("Steve", 2, 0, 0, 0), alex = s.join("Alex", 0, 3, 0, 0);
        alex.method_6092(new class_1293(Nortaza.MAGIC_IMMUNITY_EFFECT, 200, 0, false, true, true));
        s.command(steve, "nortaza sacrifice");
        assertEquals(20, alex.method_6032());
        alex.hit("fall", 3);
        assertEquals(17, alex.method_6032());
    }
}
