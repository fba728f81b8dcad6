// Stand-in for Minecraft's MinecraftClient: the one client of the integrated server. Its world mirrors the server's
// players within view each tick; the host presses sneak, renders frames and moves, clicks and turns the wheel on
// the open screen.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final MinecraftServer server;
    public final class_634 networkHandler = new class_634();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_898 entityRenderDispatcher = new class_898();
    boolean sneakKey;
    private boolean lastSneaking;
    private double mouseX, mouseY;
    private class_332 lastFrame;

    public class_310(MinecraftServer server) {
        this.server = server;
        this.field_1687 = new class_638(class_1937.field_25179);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // The screen always gets 427 by 240 here; the game passes the scaled window size.
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** One client tick: the world catches up with the server, queued tasks run, then the input and the screen tick. */
    public void tick() {
        mirrorPlayers();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1724 != null) {
            field_1724.field_3913.method_3129(false, 0);
            boolean sneaking = field_1724.field_3913.field_3903;
            field_1724.method_5660(sneaking);
            if (sneaking != lastSneaking) {
                lastSneaking = sneaking;
                class_3222 player = server.clientPlayer();
                player.field_13987.method_12045(new class_2848(player,
                        sneaking ? class_2848.class_2849.field_12979 : class_2848.class_2849.field_12984));
            }
        }
        if (field_1755 != null) field_1755.method_25393();
    }

    private void mirrorPlayers() {
        var online = server.method_3760().method_14571();
        for (class_742 copy : field_1687.method_18456()) {
            if (online.stream().noneMatch(p -> p.method_5628() == copy.method_5628() && inView(p))) field_1687.remove(copy);
        }
        // Every entity is 1.8 tall here, whatever its type or pose; the game's height depends on
        // both.
        for (class_3222 from : online) {
            if (!inView(from)) continue;
            class_742 to = (class_742) field_1687.method_8469(from.method_5628());
            if (to == null) {
                var profile = new com.mojang.authlib.GameProfile(from.method_5667(), from.method_5477().getString());
                to = from == server.clientPlayer() ? (field_1724 = new class_746(field_1687, profile)) : new class_745(field_1687, profile);
                to.method_5838(from.method_5628());
                to.method_5814(from.method_23317(), from.method_23318(), from.method_23321());
                field_1687.spawn(to);
            }
            to.method_5773();
            to.method_5814(from.method_23317(), from.method_23318(), from.method_23321());
            to.method_36456(from.method_36454());
            to.field_6283 = from.field_6283;
            to.method_6033(from.method_6032());
            if (to == field_1724) { // the game sends food and experience to their own player only
                to.method_7344().method_7580(from.method_7344().method_7586());
                to.method_7344().method_7581(from.method_7344().method_7589());
                to.field_7520 = from.field_7520;
            }
            to.armor = from.method_6096();
            for (int slot = 0; slot < 41; slot++) to.method_31548().method_5447(slot, from.method_31548().method_5438(slot));
            to.method_31548().field_7545 = from.method_31548().field_7545;
            if (to != field_1724) to.method_5660(from.method_5715());
        }
    }

    /** As with the game's view distance of 10 chunks: a player more than 160 blocks across from this client's is not
     * in its world. */
    private boolean inView(class_3222 player) {
        class_3222 self = server.clientPlayer();
        return Math.abs(player.method_23317() - self.method_23317()) <= 160 && Math.abs(player.method_23321() - self.method_23321()) <= 160;
    }

    /** The host's call: holds or lets go of the sneak key. */
    public void pressSneak(boolean pressed) {
        sneakKey = pressed;
    }

    /** The host's call: one frame. Each player goes through the entity renderer, then the world render event
     * fires, then the open screen draws into a fresh drawing context. */
    public void renderFrame() {
        if (field_1724 == null) return;
        class_4184 camera = new class_4184(new class_243(field_1724.method_23317(), field_1724.method_23318() + 1.62, field_1724.method_23321()));
        class_4587 matrices = new class_4587();
        for (class_742 player : field_1687.method_18456()) {
            entityRenderDispatcher.method_3954(player, player.method_23317() - camera.method_19326().field_1352,
                    player.method_23318() - camera.method_19326().field_1351, player.method_23321() - camera.method_19326().field_1350,
                    player.method_36454(), 1.0f, matrices, bufferBuilders.method_23000(), 15728880);
        }
        // The tick delta is always 1 here, so nothing is interpolated between ticks as in the
        // game.
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new Frame(camera, 1.0f, matrices));
        if (field_1755 != null) {
            lastFrame = new class_332();
            field_1755.method_25394(lastFrame, (int) mouseX, (int) mouseY, 1.0f);
        }
    }

    /** What the open screen drew in the last frame. */
    public class_332 lastFrame() {
        return lastFrame;
    }

    /** The host's call: the mouse moves over the open screen. */
    public void mouseMove(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) field_1755.method_16014(x, y);
    }

    /** The host's call: a left click on the open screen. */
    public boolean click(double x, double y) {
        mouseMove(x, y);
        return field_1755 != null && field_1755.method_25402(x, y, 0);
    }

    /** The host's call: the wheel turns over the open screen. */
    public boolean scroll(double amount) {
        return field_1755 != null && field_1755.method_25401(mouseX, mouseY, amount);
    }

    private record Frame(class_4184 camera, float tickDelta, class_4587 matrixStack) implements WorldRenderContext {
    }
}
