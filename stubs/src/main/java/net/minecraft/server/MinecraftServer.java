// Stand-in for Minecraft's integrated server: one world, its players, commands, queued tasks and ticks, and the
// client of the player who opened it. Host calls: start, join, leave, command, tick, runFor.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.Mods;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final Map<UUID, Integer> opLevels = new HashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_310 client = new class_310(this);

    /** The host's call: loads the mods (once per JVM) and opens a new world with its client. */
    public static MinecraftServer start() {
        Mods.runEntrypoints();
        MinecraftServer server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, new class_7157(), class_2170.class_5364.field_25421);
        return server;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 world() {
        return world;
    }

    /** The player whose client this is: the first to join. */
    public class_3222 clientPlayer() {
        return playerManager.method_14571().isEmpty() ? null : playerManager.method_14571().get(0);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The host's call: a player joins by name, with an op level, at a place. */
    public class_3222 join(String name, int opLevel, double x, double y, double z) {
        UUID uuid = UUID.randomUUID();
        class_3222 player = new class_3222(this, world, new GameProfile(uuid, name));
        player.field_13987 = new class_3244(player);
        player.method_5814(x, y, z);
        opLevels.put(uuid, opLevel);
        world.spawn(player);
        playerManager.method_14571().add(player);
        System.out.println("[server] " + name + " joined the game");
        return player;
    }

    /** The host's call: a player leaves. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14571().remove(player);
        world.remove(player);
        System.out.println("[server] " + player.method_5477().getString() + " left the game");
    }

    /** The host's call: a player types a command (without the slash). Returns its result; an error is shown to the
     * player and gives 0. */
    public int command(class_3222 player, String command) {
        try {
            int result = dispatcher.execute(command, new class_2168(this, player, opLevels.get(player.method_5667())));
            System.out.println("[server] " + player.method_5477().getString() + ": /" + command + " -> " + result);
            return result;
        } catch (CommandSyntaxException e) {
            player.messages.add(e.getMessage());
            System.out.println("[server] " + player.method_5477().getString() + ": /" + command + " -> " + e.getMessage());
            return 0;
        }
    }

    /** The host's call: one server tick (queued tasks, each entity's tick, the clock, END_SERVER_TICK), then one
     * client tick. */
    public void tick() {
        // No START_SERVER_TICK fires, unlike Fabric on the game's server.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_1297 entity : world.entities()) entity.method_5773();
        world.tickTime();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        client.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** The host's call: ticks at the game's 20 a second for that many milliseconds of real time. */
    public void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick();
            // A fixed 50 ms after each tick, so the rate falls below 20 a second; the game spaces
            // tick starts 50 ms apart.
            Thread.sleep(50);
        }
    }
}
