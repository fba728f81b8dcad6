/*
 * Lets an operator "freeze" a player for 200 ticks, during which damage and healing are recorded
 * instead of applied, and then settles the net result at once. The fp command calls freezePlayer,
 * which adds an entry to the shared static frozenPlayers map. The hooks in LivingEntityMixin feed
 * that map through addPendingDamage and addPendingHealing while the entry exists. The tick handler
 * checks each entry every server tick, sends stats packets to nearby clients and calls
 * applyFrozenEffects when time runs out. A disconnect settles the entry early through
 * applyFrozenEffectsOnDisconnect.
 */
package com.fp;

import com.mojang.brigadier.CommandDispatcher;
import com.truedamage.TrueDamageMod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2378;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public class FPMod implements ModInitializer {
    public static final String MOD_ID = "fp";
    
    // Sound events
    public static final class_3414 START_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "fp_start"));
    public static final class_3414 END_DAMAGE_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "fpd_end"));
    public static final class_3414 END_HEAL_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "fph_end"));
    
    // Network packet IDs
    public static final class_2960 FROZEN_EFFECT_PACKET = new class_2960(MOD_ID, "frozen_effect");
    /**
     * The stats packet holds the pending damage float, the pending healing float and then the
     * player's method_5628 id, and the frozen-effect packet holds a boolean, a float and the same
     * id; readers must use the same order.
     */
    public static final class_2960 UPDATE_STATS_PACKET = new class_2960(MOD_ID, "update_stats");
    
    // Particle colors
    private static final class_2390 GREEN_DUST = new class_2390(new Vector3f(0, 1, 0), 1.5f);
    /**
     * Green dust marks net healing and red dust marks net damage when a freeze ends.
     */
    private static final class_2390 RED_DUST = new class_2390(new Vector3f(1, 0, 0), 1.5f);
    
    // Frozen players: UUID -> FrozenPlayerData
    private static final Map<UUID, FrozenPlayerData> frozenPlayers = new HashMap<>();
    
    // Freeze duration in ticks (200 ticks = 10 seconds)
    private static final int FREEZE_DURATION = 200;
    
    // Damage resistance value sent with the frozen effect packet
    private static final float DAMAGE_RESISTANCE = 0.25f;
    
    @Override
    public void onInitialize() {
        System.out.println("FP Mod initialized!");
        
        // Register sounds
        class_2378.method_10230(class_7923.field_41172, START_SOUND.method_14833(), START_SOUND);
        class_2378.method_10230(class_7923.field_41172, END_DAMAGE_SOUND.method_14833(), END_DAMAGE_SOUND);
        class_2378.method_10230(class_7923.field_41172, END_HEAL_SOUND.method_14833(), END_HEAL_SOUND);
        
        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommand(dispatcher);
        });
        
        // Server tick event for freeze duration
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs after every server tick on the collection of online players, which findPlayer
            // searches to match each map entry.
            tick(server.method_3760().method_14571());
        });
        
        // Handle player disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Settling here applies the stored result before the player leaves, so the tick
            // handler does not later drop the entry unapplied when findPlayer fails.
            class_3222 player = handler.method_32311();
            FrozenPlayerData data = frozenPlayers.get(player.method_5667());
            if (data != null) {
                applyFrozenEffectsOnDisconnect(player, data);
            }
        });
    }
    
    private void registerCommand(CommandDispatcher<class_2168> dispatcher) {
        // Registers /fp with one player argument; only sources that pass method_9259(2) may run
        // it, and it returns 1 as its result count.
        dispatcher.register(class_2170.method_9247("fp")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("target", class_2186.method_9305())
                .executes(context -> {
                    class_3222 target = class_2186.method_9315(context, "target");
                    freezePlayer(target);
                    return 1;
                })));
    }
    
    /**
     * Clears most status effects, stores the start time and health, saves the entry, plays the
     * start sound and tells nearby clients. Calling it on a player who is already frozen replaces
     * the entry, which resets the timer and the pending totals to those of a new FrozenPlayerData.
     */
    private void freezePlayer(class_3222 player) {
        // Remove current status effects, keeping those whose effect type passes method_5573
        Collection<class_1293> effects = new ArrayList<>(player.method_6026());
        for (class_1293 effect : effects) {
            if (!effect.method_5579().method_5573()) {
                player.method_6016(effect.method_5579());
            }
        }
        
        // Create freeze data
        FrozenPlayerData data = new FrozenPlayerData();
        // World time in ticks; tick subtracts it from the current world time to measure how long
        // the freeze has lasted.
        data.startTime = player.method_51469().method_8510();
        data.frozenHealth = player.method_6032();
        
        // put overwrites any earlier entry under the same UUID.
        frozenPlayers.put(player.method_5667(), data);
        
        // Play start sound
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
            START_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        
        // Notify nearby clients that the player is frozen
        sendFrozenEffectPacket(player, true);
    }
    
    /**
     * Walks every frozen entry with an explicit iterator so that entries can be removed during the
     * loop.
     */
    private void tick(Collection<class_3222> players) {
        Iterator<Map.Entry<UUID, FrozenPlayerData>> iterator = frozenPlayers.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<UUID, FrozenPlayerData> entry = iterator.next();
            UUID playerId = entry.getKey();
            FrozenPlayerData data = entry.getValue();
            
            class_3222 player = findPlayer(players, playerId);
            if (player == null) {
                // A player missing from the online list is dropped without any damage or healing
                // applied.
                iterator.remove();
                continue;
            }
            
            long currentTime = player.method_51469().method_8510();
            long elapsedTicks = currentTime - data.startTime;
            
            // Elapsed values 0 to 199 keep the player frozen, and the entry is settled in the
            // first tick that sees 200 or more.
            if (elapsedTicks < FREEZE_DURATION) {
                // Update stats display for client
                if (elapsedTicks % 5 == 0) { // Update every 0.25 seconds
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeFloat(data.pendingDamage);
                    buf.writeFloat(data.pendingHealing);
                    buf.writeInt(player.method_5628());
                    sendToAllTracking(player, UPDATE_STATS_PACKET, buf);
                }
            } else {
                // Freeze complete - remove through the iterator, then apply calculated effects
                iterator.remove();
                applyFrozenEffects(player, data);
            }
        }
    }
    
    /**
     * Doubles the stored healing, compares it with the stored damage and applies only the
     * difference, with a matching sound and particles. Infinite damage is reset to zero before the
     * comparison.
     */
    private void applyFrozenEffects(class_3222 player, FrozenPlayerData data) {
        // Multiply healing by 2
        float finalHealing = data.pendingHealing * 2.0f;
        
        // Infinite accumulated damage is discarded
        if (Float.isInfinite(data.pendingDamage)) {
            data.pendingDamage = 0.0f;
        }
        
        System.out.println("Final calculation - Damage: " + data.pendingDamage + " Healing: " + data.pendingHealing + " x2 = " + finalHealing);
        
        // Remove from frozen players
        frozenPlayers.remove(player.method_5667());
        
        // Send packet to remove frozen effect
        sendFrozenEffectPacket(player, false);
        
        // Apply healing/damage
        if (finalHealing > data.pendingDamage) {
            // Net healing
            float healAmount = finalHealing - data.pendingDamage;
            // The entry was already removed, so the onHeal hook in LivingEntityMixin lets this
            // heal through instead of adding it back to pending healing. Example: 10 damage and 6
            // healing give 12 against 10, so 2 is healed.
            player.method_6025(healAmount);
            
            // Play heal sound
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                END_HEAL_SOUND, class_3419.field_15248, 1.0f, 1.0f);
            
            // Spawn particles, including green dust
            if (player.method_51469() instanceof class_3218) {
                class_3218 world = (class_3218) player.method_51469();
                // Spawns one field_17909 particle one unit above the player's position, with zero
                // spread and speed.
                world.method_14199(class_2398.field_17909, 
                    player.method_23317(), player.method_23318() + 1, player.method_23321(), 
                    1, 0, 0, 0, 0);
                // Spawns 40 dust particles spread 0.8, 1.5 and 0.8 on the three axes, with speed
                // 0.1.
                world.method_14199(GREEN_DUST, 
                    player.method_23317(), player.method_23318() + 1, player.method_23321(), 
                    40, 0.8, 1.5, 0.8, 0.1);
            }
        } else if (data.pendingDamage > finalHealing) {
            // Net damage - dealt through the true damage source
            float damageAmount = data.pendingDamage - finalHealing;
            // With the entry gone, the LivingEntityMixin hooks no longer redirect this hit.
            // Example: 10 damage and 3 healing give 6, so 4 damage is dealt.
            player.method_5643(TrueDamageMod.trueDamage(player.method_51469()), damageAmount);
            
            // Play damage sound
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                END_DAMAGE_SOUND, class_3419.field_15248, 1.0f, 1.0f);
            
            // Spawn particles, including red dust
            if (player.method_51469() instanceof class_3218) {
                class_3218 world = (class_3218) player.method_51469();
                world.method_14199(class_2398.field_17909, 
                    player.method_23317(), player.method_23318() + 1, player.method_23321(), 
                    1, 0, 0, 0, 0);
                world.method_14199(RED_DUST, 
                    player.method_23317(), player.method_23318() + 1, player.method_23321(), 
                    40, 0.8, 1.5, 0.8, 0.1);
            }
        } else {
            // Equal damage and healing - no net effect
            if (player.method_51469() instanceof class_3218) {
                // Only the single marker particle appears for a tie; for example, 8 damage against
                // 4 healing doubled to 8 counts as a tie.
                class_3218 world = (class_3218) player.method_51469();
                world.method_14199(class_2398.field_17909, 
                    player.method_23317(), player.method_23318() + 1, player.method_23321(), 
                    1, 0, 0, 0, 0);
            }
            
            // No sound played for no net change
        }
    }
    
    /**
     * Uses the same doubling and net comparison as applyFrozenEffects but plays no sound and
     * spawns no particles.
     */
    private void applyFrozenEffectsOnDisconnect(class_3222 player, FrozenPlayerData data) {
        // Multiply healing by 2
        float finalHealing = data.pendingHealing * 2.0f;
        
        // Infinite accumulated damage is discarded
        if (Float.isInfinite(data.pendingDamage)) {
            data.pendingDamage = 0.0f;
        }
        
        // Remove from frozen players
        frozenPlayers.remove(player.method_5667());
        
        // Send packet to remove frozen effect
        sendFrozenEffectPacket(player, false);
        
        // Apply healing/damage
        if (finalHealing > data.pendingDamage) {
            // Net healing
            float healAmount = finalHealing - data.pendingDamage;
            // The heal is applied after the entry is removed, so the mixin does not catch it
            // again.
            player.method_6025(healAmount);
        } else if (data.pendingDamage > finalHealing) {
            // Net damage - dealt through the true damage source
            float damageAmount = data.pendingDamage - finalHealing;
            player.method_5643(TrueDamageMod.trueDamage(player.method_51469()), damageAmount);
        }
        // If equal, no effect on disconnect
    }
    
    /**
     * Adds to the total only for a player in the map; for any other UUID the call does nothing.
     */
    public static void addPendingDamage(UUID playerId, float damage) {
        FrozenPlayerData data = frozenPlayers.get(playerId);
        if (data != null) {
            data.pendingDamage += damage;
        }
    }
    
    public static void addPendingHealing(UUID playerId, float healing) {
        FrozenPlayerData data = frozenPlayers.get(playerId);
        if (data != null) {
            data.pendingHealing += healing;
        }
    }
    
    /**
     * Drops the entry without settling it, so everything recorded so far is discarded.
     */
    public static void removeFrozenPlayer(UUID playerId) {
        frozenPlayers.remove(playerId);
    }
    
    /**
     * Tells nearby clients that the freeze started (true) or ended (false), along with the
     * resistance value and the player's method_5628 id.
     */
    public static void sendFrozenEffectPacket(class_3222 player, boolean active) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(active);
        buf.writeFloat(DAMAGE_RESISTANCE);
        buf.writeInt(player.method_5628());
        sendToAllTracking(player, FROZEN_EFFECT_PACKET, buf);
    }
    
    private static void sendToAllTracking(class_3222 player, class_2960 packetId, class_2540 buf) {
        // Goes through every player in the same world, including the frozen player, whose distance
        // to itself is zero.
        for (class_3222 p : player.method_51469().method_18456()) {
            // The value is compared with 64*64 = 4096, a squared distance, which is about 64
            // units.
            if (p.method_5858(player) <= 64 * 64) {
                // Each recipient gets its own copy of the buffer, so one send does not use up the
                // data for the next.
                ServerPlayNetworking.send(p, packetId, new class_2540(buf.copy()));
            }
        }
    }
    
    /**
     * A linear search by UUID that returns null when no online player matches.
     */
    private class_3222 findPlayer(Collection<class_3222> players, UUID id) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(id)) {
                return player;
            }
        }
        return null;
    }
    
    /**
     * LivingEntityMixin and PlayerRendererMixin read this to decide whether to step in.
     */
    public static boolean isPlayerFrozen(UUID playerId) {
        return frozenPlayers.containsKey(playerId);
    }
    
    public static float getDamageResistance() {
        return DAMAGE_RESISTANCE;
    }
}
