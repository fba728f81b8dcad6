package com.nortaza;

import static org.junit.jupiter.api.Assertions.*;

import com.nortaza.screen.OracleScreen;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class OracleSphereTest {
    static final class_1268 MAIN = class_1268.field_5808;
    final MinecraftServer server = MinecraftServer.start();
    final class_310 client = server.client;
    final class_3222 steve = server.join("Steve", 0, 0, 0, 0);
    /**
     * Alex's position shows as "📍 3.0 0.0 5.0" in the details.
     */
    final class_3222 alex = server.join("Alex", 0, 3, 0, 5);

    class_332 frame() {
        client.renderFrame();
        return client.lastFrame();
    }

    /** N1: registered under nortaza:oracle_sphere, stack of 1, glint, two non-italic tooltip lines. */
    @Test
    void sphereItem() {
        class_1792 sphere = class_7923.field_41178.method_10223(new class_2960("nortaza:oracle_sphere"));
        assertSame(Nortaza.ORACLE_SPHERE, sphere);
        assertEquals(1, sphere.method_7882());
        class_1799 stack = new class_1799(sphere, 1);
        assertTrue(sphere.method_7886(stack));
        List<class_2561> tip = new ArrayList<>();
        sphere.method_7851(stack, server.world(), tip, null);
        assertEquals(List.of("§7Позоволяет узновать всё об игроках", "§7Когда в рука нельзя использовать Shift"),
                tip.stream().map(class_2561::getString).toList());
        assertEquals(false, tip.get(1).method_10866().italic());
    }

    /** N2: the sphere opens the screen on its user's client only. */
    @Test
    void useOpensScreenOnUsersClient() {
        alex.method_6122(MAIN, new class_1799(Nortaza.ORACLE_SPHERE, 1));
        alex.use(MAIN);
        server.tick();
        // Only Steve's client exists, so Alex's use must open nothing here.
        assertNull(client.field_1755);
        steve.method_6122(MAIN, new class_1799(Nortaza.ORACLE_SPHERE, 1));
        assertTrue(steve.use(MAIN).success());
        server.tick();
        assertInstanceOf(OracleScreen.class, client.field_1755);
        assertEquals(List.of("Oracle", "Players", "Steve", "❤ 20", "Alex", "❤ 20", "Select a player"), frame().texts);
    }

    /** N3: list, selection, another player's data through player_data_sync; none without the sphere. */
    @Test
    void screenShowsSelectedPlayer() {
        // Health 13 of 20, shown as 65%.
        alex.hit("generic", 7);
        alex.method_7344().method_7580(15);
        alex.field_7520 = 7;
        // Slot 20 holds 3 items, the one item the details draw.
        alex.method_31548().method_5447(20, new class_1799(class_1802.field_8477, 3));
        steve.method_6122(MAIN, new class_1799(Nortaza.ORACLE_SPHERE, 1));
        steve.use(MAIN);
        server.tick(2);
        assertTrue(frame().texts.containsAll(List.of("Steve", "❤ 20", "Alex", "❤ 13")));

        assertTrue(client.click(20, 30 + 25 + 10)); // second row
        server.tick();
        class_332 f = frame();
        assertTrue(f.texts.containsAll(List.of("🎯 Alex", "❤ 13/20 (65%)", "🍗 Голод: 15 | Насыщение: 5.0",
                "⭐ Уровень: 7", "📍 3.0 0.0 5.0", "🌍 Надземный мир")), f.texts.toString());
        assertEquals(1, f.items.size());
        assertSame(class_1802.field_8477, f.items.get(0).method_7909());
        assertEquals(3, f.items.get(0).method_7947());

        // Without the sphere the server answers nothing: the screen keeps the last data it got.
        steve.method_6122(MAIN, class_1799.field_8037);
        alex.method_31548().method_5447(20, class_1799.field_8037);
        // Ten ticks are time for a reply, had the server sent one.
        server.tick(10);
        assertEquals(1, frame().items.size());
    }

    /** N3: each wheel notch moves one row, within 0..players-8. */
    @Test
    void wheelScrollsPastEight() {
        // 10 players in all, so the scroll offset runs 0 to 2.
        for (int i = 2; i < 10; i++) server.join("P" + i, 0, i == 9 ? 1000 : i, 0, 0); // P9 listed, out of view
        steve.method_6122(MAIN, new class_1799(Nortaza.ORACLE_SPHERE, 1));
        steve.use(MAIN);
        server.tick(2);
        // Three notches clamp at offset 2, which puts P2 in the top row; one notch back shows
        // Alex.
        for (int i = 0; i < 3; i++) client.scroll(-1);
        client.click(20, 40);
        assertTrue(frame().texts.contains("🎯 P2"));
        client.scroll(1);
        client.click(20, 40);
        assertTrue(frame().texts.contains("🎯 Alex"));
    }

    /** N3: rows are drawn in the order a click picks them, whatever order the entity ids hash to. */
    @Test
    void clickPicksTheRowDrawn() {
        MinecraftServer s = MinecraftServer.start();
        // Spawns mobs until the last id is 14 mod 16, so A and B take the next ids and fall in
        // buckets 15 and 0 of a 16-bucket hash.
        while ((new class_1308(s.world()).method_5628() + 1) % 16 != 15) { }
        class_3222 a = s.join("A", 0, 0, 0, 0), b = s.join("B", 0, 1, 0, 0);
        a.method_6122(MAIN, new class_1799(Nortaza.ORACLE_SPHERE, 1));
        a.use(MAIN);
        s.tick(2);
        s.client.click(20, 40);
        assertEquals(List.of("A", "B", "🎯 A"), rows(s));
        // B walks out of view and back: the client's world now holds B after C, the synced list does not.
        s.join("C", 0, 2, 0, 0);
        b.method_5814(1000, 0, 0);
        s.tick();
        b.method_5814(1, 0, 0);
        // Time for the synced list and the client's world to settle.
        s.tick(20);
        s.client.click(20, 30 + 25 + 10);
        assertEquals(List.of("A", "B", "C", "🎯 B"), rows(s));
    }

    static List<String> rows(MinecraftServer s) {
        s.client.renderFrame();
        // Rows for A, B and C, and the selected name.
        return s.client.lastFrame().texts.stream().filter(t -> t.matches("(🎯 )?[ABC]")).toList();
    }
}
