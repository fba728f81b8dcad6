/*
 * Client side of the mod. It registers packet receivers that start and stop player keyframe
 * animations, play a sound or spawn particle bursts at a sent position, track a sphere flying from
 * one entity to another, and feed player data to an open OracleScreen. Each receiver reads its
 * buffer where it is called, and defers world and screen access to a client.execute task. The
 * flight fields and animationLayers are written only inside those tasks. A world render hook then
 * draws a procedural sphere with runic rings, once along the flight path and once beside each
 * player holding the oracle sphere item.
 */
package com.nortaza;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;
import com.nortaza.network.NortazaNetwork;
import com.nortaza.screen.OracleScreen;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

import org.joml.Matrix4f;
import org.slf4j.Logger;

@Environment(EnvType.CLIENT)
public class NortazaClient implements ClientModInitializer {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Bound as the shader texture for both the sphere and the ring draws, while each vertex
     * carries its own colour and UV.
     */
    private static final class_2960 WHITE_TEXTURE = new class_2960("textures/misc/white.png");
    
    /**
     * Ids looked up in PlayerAnimationRegistry for the persistent layers kept in animationLayers,
     * under the fixed "nortaza" namespace.
     */
    private static final class_2960 SPHERE_HOLD_ANIM = new class_2960("nortaza", "sphere_hold");
    private static final class_2960 JUSTICE_CAST_ANIM = new class_2960("nortaza", "justice_cast");
    
    /**
     * Advanced once per world render pass, not per game tick, and drives the sphere's spin and the
     * rings' tilt and pulse in renderNortaZa.
     */
    private static int renderTicks = 0;
    /**
     * Keyed by the client's player entity, holding at most one persistent layer per player, either
     * the hold or the cast animation; a player back in view is a new entity with no stale layer.
     * The temporary layers from PLAY_ANIMATION are never stored here.
     */
    private static final Map<class_742, ModifierLayer<IAnimation>> animationLayers = new WeakHashMap<>();
    
    /**
     * Entity ids of the flight's start and end, where -1 in either means no flight. JUSTICE_LAUNCH
     * sets them, and JUSTICE_IMPACT or JUSTICE_RETURN clears them.
     */
    private static int flyingSphereOwner = -1;
    private static int flyingSphereTarget = -1;
    /**
     * Wall-clock millis at launch. Progress is elapsed time over FLIGHT_DURATION, capped at 1.
     */
    private static long flightStartTime = 0L;
    private static final long FLIGHT_DURATION = 1000L;

    @Override
    public void onInitializeClient() {
        // Register sphere hold animation
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.SPHERE_ANIMATION_START, (client, handler, buf, responseSender) -> {
            // The id is read before the task is queued, and the world lookup waits for the client
            // thread.
            int entityId = buf.readInt();
            client.execute(() -> {
                // With no world loaded there is no entity to animate, so the packet is dropped.
                if (client.field_1687 == null) return;
                class_1297 entity = client.field_1687.method_8469(entityId);
                // Unknown ids and non-player entities are ignored, and startHoldAnimation ignores
                // a player who already has a stored layer.
                if (entity instanceof class_742 player) {
                    startHoldAnimation(player);
                }
            });
        });
        
        // Register public animation player
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.PLAY_ANIMATION, (client, handler, buf, responseSender) -> {
            // Reads must follow the sender's field order: UUID, entity id, then the animation
            // name.
            UUID playerUUID = buf.method_10790();
            int playerId = buf.readInt();
            String animationId = buf.method_19772();
            
            client.execute(() -> {
                if (client.field_1687 == null) return;
                
                // The id is tried first, and the UUID is used only when no entity has that id in
                // this world.
                class_1297 candidate = client.field_1687.method_8469(playerId);
                if (candidate == null) {
                    candidate = client.field_1687.method_18470(playerUUID);
                }
                
                if (candidate instanceof class_742 player) {
                    // The id is taken under the "nortaza" namespace, so the sender passes
                    // only the path. An unknown name yields null, and the packet is ignored.
                    class_2960 animId = new class_2960("nortaza", animationId);
                    KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(animId);
                    if (animation != null) {
                        AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(player);
                        ModifierLayer<IAnimation> tempLayer = new ModifierLayer<>();
                        // Priority 2000 is above the 1000 used by the hold and cast layers, so
                        // this one-shot layer is applied over them while it plays.
                        animationStack.addAnimLayer(2000, tempLayer);
                        tempLayer.setAnimation(new KeyframeAnimationPlayer(animation));
                        
                        // The length is in ticks of 50 ms, plus 200 ms of slack. For example, a
                        // length of 50 ticks gives 2700 ms.
                        int removeDelay = animation.getLength() * 50 + 200;
                        // The delay runs on its own scheduler thread, and the removal hops back to
                        // the client thread, where the layer stack is otherwise changed.
                        ScheduledExecutorService remover = Executors.newSingleThreadScheduledExecutor();
                        remover.schedule(() -> {
                            client.execute(() -> {
                                animationStack.removeLayer(tempLayer);
                            });
                        }, removeDelay, TimeUnit.MILLISECONDS);
                        // Its thread ends once the removal has run.
                        remover.shutdown();
                    }
                }
            });
        });
        
        // Register justice sounds
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_SOUND, (client, handler, buf, responseSender) -> {
            // Coordinates then the sound id, in sender order.
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            String soundId = buf.method_19772();
            
            client.execute(() -> {
                if (client.field_1687 == null) return;
                // The string must parse as an identifier, and an unregistered sound id is skipped.
                class_3414 sound = class_7923.field_41172.method_10223(new class_2960(soundId));
                if (sound != null) {
                    // Played once at the sent coordinates in category field_15248, with volume and
                    // pitch both 1.
                    client.field_1687.method_8486(x, y, z, sound, class_3419.field_15248, 1.0f, 1.0f, false);
                }
            });
        });
        
        // Register justice particles
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_PARTICLES, (client, handler, buf, responseSender) -> {
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            
            client.execute(() -> {
                if (client.field_1687 == null) return;
                // One generator feeds three bursts of 40, 20 and 30 particles of three types, each
                // scattered in a box above the point.
                Random rand = new Random();
                
                // Offsets span -1 to 1 on x and z and 0 to 2.5 upward, with small random
                // velocities that lean upward.
                for (int i = 0; i < 40; i++) {
                    double offsetX = (rand.nextDouble() - 0.5) * 2.0;
                    double offsetY = rand.nextDouble() * 2.5;
                    double offsetZ = (rand.nextDouble() - 0.5) * 2.0;
                    client.field_1687.method_8406(class_2398.field_29644, x + offsetX, y + offsetY, z + offsetZ,
                        (rand.nextDouble() - 0.5) * 0.3, rand.nextDouble() * 0.2, (rand.nextDouble() - 0.5) * 0.3);
                }
                
                // Same horizontal spread, heights 0 to 2, a fixed upward speed of 0.1 and slight
                // sideways drift.
                for (int i = 0; i < 20; i++) {
                    double offsetX = (rand.nextDouble() - 0.5) * 2.0;
                    double offsetY = rand.nextDouble() * 2.0;
                    double offsetZ = (rand.nextDouble() - 0.5) * 2.0;
                    client.field_1687.method_8406(class_2398.field_38002, x + offsetX, y + offsetY, z + offsetZ,
                        (rand.nextDouble() - 0.5) * 0.1, 0.1, (rand.nextDouble() - 0.5) * 0.1);
                }
                
                // Wider spread of -1.25 to 1.25 horizontally and 0 to 2.5 up, each rising straight
                // at 0.3.
                for (int i = 0; i < 30; i++) {
                    double offsetX = (rand.nextDouble() - 0.5) * 2.5;
                    double offsetY = rand.nextDouble() * 2.5;
                    double offsetZ = (rand.nextDouble() - 0.5) * 2.5;
                    client.field_1687.method_8406(class_2398.field_11215, x + offsetX, y + offsetY, z + offsetZ, 0.0, 0.3, 0.0);
                }
            });
        });
        
        // Register sphere hold animation stop
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.SPHERE_ANIMATION_STOP, (client, handler, buf, responseSender) -> {
            int entityId = buf.readInt();
            client.execute(() -> {
                if (client.field_1687 == null) return;
                class_1297 entity = client.field_1687.method_8469(entityId);
                if (entity instanceof class_742 player) {
                    stopHoldAnimation(player);
                }
            });
        });
        
        // Register justice start
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_START, (client, handler, buf, responseSender) -> {
            int playerId = buf.readInt();
            // Logged before the task is queued, so it appears even when no world or player is
            // found.
            LOGGER.info("CLIENT: Received JUSTICE_START for player {}", playerId);
            client.execute(() -> {
                if (client.field_1687 == null) return;
                class_1297 entity = client.field_1687.method_8469(playerId);
                if (entity instanceof class_742 player) {
                    // The hold layer is removed first, then the cast layer takes the player's
                    // single stored slot.
                    stopHoldAnimation(player);
                    playJusticeAnimation(player);
                }
            });
        });
        
        // Register justice launch
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_LAUNCH, (client, handler, buf, responseSender) -> {
            int userId = buf.readInt();
            int targetId = buf.readInt();
            LOGGER.info("CLIENT: Received JUSTICE_LAUNCH {} -> {}", userId, targetId);
            client.execute(() -> {
                // Only one flight is tracked, so a second launch overwrites the first and restarts
                // the one-second timer.
                flyingSphereOwner = userId;
                flyingSphereTarget = targetId;
                flightStartTime = System.currentTimeMillis();
            });
        });
        
        // Register justice impact
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_IMPACT, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // Clearing both ids ends the flight draw, and the owner's held sphere is drawn
                // again from the next frame.
                flyingSphereOwner = -1;
                flyingSphereTarget = -1;
            });
        });
        
        // Register justice return
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.JUSTICE_RETURN, (client, handler, buf, responseSender) -> {
            int playerId = buf.readInt();
            client.execute(() -> {
                flyingSphereOwner = -1;
                flyingSphereTarget = -1;
                // Flight state is cleared even when no world is loaded, because it comes before
                // this early return.
                if (client.field_1687 == null) return;
                class_1297 entity = client.field_1687.method_8469(playerId);
                if (entity instanceof class_742 player) {
                    stopJusticeAnimation(player);
                    // Re-trigger hold animation if player is still holding the sphere
                    if (player.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                        player.method_6079().method_7909() == Nortaza.ORACLE_SPHERE) {
                        // stopJusticeAnimation has just emptied the slot, so this check in
                        // startHoldAnimation passes and a fresh hold layer starts.
                        startHoldAnimation(player);
                    }
                }
            });
        });
        
        // Register player data sync packet
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.PLAYER_DATA_SYNC, (client, handler, buf, responseSender) -> {
            // Every field is read in the writer's order on the network thread, then handed to the
            // open oracle screen on the client thread.
            int playerId = buf.readInt();
            float health = buf.readFloat();
            float maxHealth = buf.readFloat();
            int food = buf.readInt();
            float saturation = buf.readFloat();
            int xp = buf.readInt();
            int armor = buf.readInt();
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            String dim = buf.method_19772();
            
            // Counts are fixed at 36 stacks for inv and 4 for arm, plus one stack for off, and
            // must match what the writer sends.
            class_1799[] inv = new class_1799[36];
            for (int i = 0; i < 36; i++) {
                inv[i] = buf.method_10819();
            }
            
            class_1799[] arm = new class_1799[4];
            for (int i = 0; i < 4; i++) {
                arm[i] = buf.method_10819();
            }
            
            class_1799 off = buf.method_10819();
            client.execute(() -> {
                // Data is dropped unless an OracleScreen is the open screen, field_1755, when the
                // task runs.
                if (client.field_1755 instanceof OracleScreen screen) {
                    screen.updatePlayerData(playerId, health, maxHealth, food, saturation, xp, armor, x, y, z, dim, inv, arm, off);
                }
            });
        });
        
        // Register GUI open packet
        ClientPlayNetworking.registerGlobalReceiver(NortaZaItem.OPEN_GUI_PACKET, (client, handler, buf, responseSender) -> {
            client.execute(() -> {
                // A new screen is built on every packet, replacing whatever screen is open.
                class_310.method_1551().method_1507(new OracleScreen());
            });
        });
        
        // Register player list sync packet
        ClientPlayNetworking.registerGlobalReceiver(NortazaNetwork.PLAYER_LIST_SYNC, (client, handler, buf, responseSender) -> {
            // count entries follow, each holding an id, a name, a health and a max health. A count
            // of 0 leaves all three maps empty.
            int count = buf.readInt();
            // Keeps the server's order of players, which the screen draws its rows in.
            Map<Integer, String> names = new LinkedHashMap<>();
            Map<Integer, Float> healths = new HashMap<>();
            Map<Integer, Float> maxHealths = new HashMap<>();
            
            for (int i = 0; i < count; i++) {
                int id = buf.readInt();
                String name = buf.method_19772();
                float health = buf.readFloat();
                float maxHealth = buf.readFloat();
                // A repeated id keeps its first position in names but takes the last values sent.
                names.put(id, name);
                healths.put(id, health);
                maxHealths.put(id, maxHealth);
            }
            
            client.execute(() -> {
                if (client.field_1755 instanceof OracleScreen screen) {
                    // retainPlayers gets the full id set before any update, then each id is pushed
                    // in list order.
                    screen.retainPlayers(names.keySet());
                    for (int id : names.keySet()) {
                        screen.updatePlayerListData(id, names.get(id), healths.get(id), maxHealths.get(id));
                    }
                }
            });
        });
        
        // Register world render event
        WorldRenderEvents.AFTER_TRANSLUCENT.register((WorldRenderContext context) -> {
            class_310 mc = class_310.method_1551();
            // Nothing is drawn without a local player and a loaded world.
            if (mc.field_1724 == null || mc.field_1687 == null) return;
            
            class_243 cameraPos = context.camera().method_19326();
            float partialTicks = context.tickDelta();
            renderTicks++;
            
            // Render flying sphere
            if (flyingSphereOwner >= 0 && flyingSphereTarget >= 0) {
                class_1297 owner = mc.field_1687.method_8469(flyingSphereOwner);
                class_1297 target = mc.field_1687.method_8469(flyingSphereTarget);
                
                // Skipped while either entity is not loaded on this client. The flight stays set
                // until a packet clears it.
                if (owner != null && target != null) {
                    long elapsed = System.currentTimeMillis() - flightStartTime;
                    // For example, 400 ms after launch progress is 0.4. From 1000 ms on it stays
                    // at 1, holding the sphere at the target until a packet clears the flight.
                    float progress = Math.min(elapsed / (float)FLIGHT_DURATION, 1.0f);
                    
                    // Each axis moves from field_6014-style previous values toward the current
                    // coordinate by partialTicks, and then rises 1 block. For example, previous
                    // 10, current 11 and partialTicks 0.25 give 10.25.
                    double sx = owner.field_6014 + (owner.method_23317() - owner.field_6014) * partialTicks;
                    double sy = owner.field_6036 + (owner.method_23318() - owner.field_6036) * partialTicks + 1.0;
                    double sz = owner.field_5969 + (owner.method_23321() - owner.field_5969) * partialTicks;
                    
                    double tx = target.field_6014 + (target.method_23317() - target.field_6014) * partialTicks;
                    double ty = target.field_6036 + (target.method_23318() - target.field_6036) * partialTicks + 1.0;
                    double tz = target.field_5969 + (target.method_23321() - target.field_5969) * partialTicks;
                    
                    class_4587 ps = context.matrixStack();
                    ps.method_22903();
                    // The point is the start-to-target lerp by progress, made relative to the
                    // camera position, as this pass draws around the camera.
                    ps.method_22904(sx + (tx - sx) * progress - cameraPos.field_1352,
                                  sy + (ty - sy) * progress - cameraPos.field_1351,
                                  sz + (tz - sz) * progress - cameraPos.field_1350);
                    
                    // The push and pop around this call keep the sphere's spin rotations from
                    // leaking into later draws.
                    renderNortaZa(ps, partialTicks);
                    ps.method_22909();
                }
            }
            
            // Render held spheres
            for (class_1657 player : mc.field_1687.method_18456()) {
                if (player == null || player.method_29504()) continue;
                // The flight owner's sphere is shown in flight instead, so it is not also drawn at
                // the owner's side.
                if (player.method_5628() == flyingSphereOwner) continue;
                
                boolean holdingSphere = player.method_6047().method_7909() == Nortaza.ORACLE_SPHERE ||
                                        player.method_6079().method_7909() == Nortaza.ORACLE_SPHERE;
                if (!holdingSphere) continue;
                
                double px = player.field_6014 + (player.method_23317() - player.field_6014) * partialTicks;
                double py = player.field_6036 + (player.method_23318() - player.field_6036) * partialTicks;
                double pz = player.field_5969 + (player.method_23321() - player.field_5969) * partialTicks;
                // Yaw is interpolated the same way, from field_6220 toward field_6283.
                float yaw = player.field_6220 + (player.field_6283 - player.field_6220) * partialTicks;
                
                double rad = Math.toRadians(yaw);
                class_4587 ps = context.matrixStack();
                ps.method_22903();
                // The sphere sits 0.5 blocks along (-sin yaw, cos yaw) and 1 block up. For
                // example, yaw 0 puts it 0.5 toward +z, and yaw 90 puts it 0.5 toward -x.
                ps.method_22904(px - cameraPos.field_1352 - Math.sin(rad) * 0.5,
                              py - cameraPos.field_1351 + 1.0,
                              pz - cameraPos.field_1350 + Math.cos(rad) * 0.5);
                // The pose is turned by 180 minus yaw about field_40716, so the sphere's spin
                // starts from the player's facing.
                ps.method_22907(class_7833.field_40716.rotationDegrees(180.0f - yaw));
                
                renderNortaZa(ps, partialTicks);
                ps.method_22909();
            }
        });
    }
    
    /**
     * Does nothing when the player already has a stored layer, whether hold or cast, so repeated
     * starts never stack layers or cut off a cast. It also does nothing when the animation is not
     * registered.
     */
    private static void startHoldAnimation(class_742 player) {
        if (animationLayers.containsKey(player)) return;
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(SPHERE_HOLD_ANIM);
        if (animation == null) return;
        
        AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
        ModifierLayer<IAnimation> layer = new ModifierLayer<>();
        stack.addAnimLayer(1000, layer);
        layer.setAnimation(new KeyframeAnimationPlayer(animation));
        animationLayers.put(player, layer);
    }
    
    /**
     * Removes whichever layer is stored, from both the map and the player's stack. Does nothing
     * when none is stored.
     */
    private static void stopHoldAnimation(class_742 player) {
        ModifierLayer<IAnimation> layer = animationLayers.remove(player);
        if (layer != null) {
            PlayerAnimationAccess.getPlayerAnimLayer(player).removeLayer(layer);
        }
    }
    
    /**
     * Any stored layer is removed first. If the cast animation is not registered, the player is
     * then left with no stored layer at all.
     */
    private static void playJusticeAnimation(class_742 player) {
        ModifierLayer<IAnimation> layer = animationLayers.remove(player);
        if (layer != null) {
            PlayerAnimationAccess.getPlayerAnimLayer(player).removeLayer(layer);
        }
        
        KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(JUSTICE_CAST_ANIM);
        if (animation == null) return;
        
        AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer(player);
        ModifierLayer<IAnimation> newLayer = new ModifierLayer<>();
        stack.addAnimLayer(1000, newLayer);
        newLayer.setAnimation(new KeyframeAnimationPlayer(animation));
        animationLayers.put(player, newLayer);
    }
    
    /**
     * The body is the same as stopHoldAnimation, because both kinds of layer share the one stored
     * slot.
     */
    private static void stopJusticeAnimation(class_742 player) {
        ModifierLayer<IAnimation> layer = animationLayers.remove(player);
        if (layer != null) {
            PlayerAnimationAccess.getPlayerAnimLayer(player).removeLayer(layer);
        }
    }
    
    /**
     * Draws a banded sphere of radius 0.25 at the pose origin, then the rings inside the same
     * pose, spinning both by the frame counter.
     */
    private static void renderNortaZa(class_4587 poseStack, float partialTicks) {
        // For example, renderTicks 100 and partialTicks 0.5 give 150.75 degrees about field_40716
        // and 45.225 about field_40714. time is 6, and it leaves out partialTicks.
        float rotation = (renderTicks + partialTicks) * 1.5f;
        float time = renderTicks * 0.06f;
        
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotation));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(rotation * 0.3f));
        
        // Main sphere rendering
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34541);
        RenderSystem.setShaderTexture(0, WHITE_TEXTURE);
        
        // The shader colour multiplies every vertex colour, giving a bluish grey at 0.65 alpha.
        RenderSystem.setShaderColor(0.35f, 0.35f, 0.45f, 0.65f);
        
        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_1349();
        // Mode field_27379 takes separate triangles, so each cell below is written as six vertices
        // with position, colour and UV in that order.
        buffer.method_1328(class_293.class_5596.field_27379, class_290.field_20887);
        
        float radius = 0.25f;
        // 8 latitude bands by 16 segments give 128 cells and 256 triangles.
        int rings = 8;
        int segments = 16;
        
        Matrix4f matrix = poseStack.method_23760().method_23761();
        
        for (int i = 0; i < rings; i++) {
            // phi runs from 0 at one pole to pi at the other, and theta goes once round the
            // sphere.
            float phi1 = (float)Math.PI * i / rings;
            float phi2 = (float)Math.PI * (i + 1) / rings;
            
            for (int j = 0; j < segments; j++) {
                float theta1 = (float)(2.0 * Math.PI * j / segments);
                float theta2 = (float)(2.0 * Math.PI * (j + 1) / segments);
                
                // For example, i 0 and j 0 give |sin 0| = 0, so the cell is full. With j 1, theta1
                // is 0.393 and |sin 1.178| is 0.924, so the cell is dark.
                float col = Math.abs(Math.sin(theta1 * 3 + i * 0.5f)) > 0.5f ? 0.3f : 1.0f;
                
                // Corners 1 and 4 lie on the phi1 latitude and corners 2 and 3 on phi2, and the
                // matching theta1 or theta2 gives each one's longitude.
                float x1 = radius * (float)(Math.sin(phi1) * Math.cos(theta1));
                float y1 = radius * (float)(Math.cos(phi1));
                float z1 = radius * (float)(Math.sin(phi1) * Math.sin(theta1));
                
                float x2 = radius * (float)(Math.sin(phi2) * Math.cos(theta1));
                float y2 = radius * (float)(Math.cos(phi2));
                float z2 = radius * (float)(Math.sin(phi2) * Math.sin(theta1));
                
                float x3 = radius * (float)(Math.sin(phi2) * Math.cos(theta2));
                float y3 = radius * (float)(Math.cos(phi2));
                float z3 = radius * (float)(Math.sin(phi2) * Math.sin(theta2));
                
                float x4 = radius * (float)(Math.sin(phi1) * Math.cos(theta2));
                float y4 = radius * (float)(Math.cos(phi1));
                float z4 = radius * (float)(Math.sin(phi1) * Math.sin(theta2));
                
                // The cell is split along the 1 to 3 diagonal into triangles 1-2-3 and 1-3-4.
                buffer.method_22918(matrix, x1, y1, z1).method_22915(col, col, col, 1.0f).method_22913(0.0f, 0.0f).method_1344();
                buffer.method_22918(matrix, x2, y2, z2).method_22915(col, col, col, 1.0f).method_22913(0.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(col, col, col, 1.0f).method_22913(1.0f, 1.0f).method_1344();
                
                buffer.method_22918(matrix, x1, y1, z1).method_22915(col, col, col, 1.0f).method_22913(0.0f, 0.0f).method_1344();
                buffer.method_22918(matrix, x3, y3, z3).method_22915(col, col, col, 1.0f).method_22913(1.0f, 1.0f).method_1344();
                buffer.method_22918(matrix, x4, y4, z4).method_22915(col, col, col, 1.0f).method_22913(1.0f, 0.0f).method_1344();
            }
        }
        // The sphere batch is flushed here, while its shader colour is still set, before
        // renderRunicRings changes it.
        tesselator.method_1350();
        
        // This runs inside the sphere's pose, so the rings inherit its position and spin. It also
        // resets the same render state itself before renderNortaZa restores it.
        renderRunicRings(poseStack, time);
        
        // Restores the default colour, depth writes and blending, so later rendering is not tinted
        // or blended.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
    
    /**
     * Three flat annuli, with outer radius 0.32 and inner 0.272, each made of 32 quads with its
     * own tilt, all batched into one quad draw.
     */
    private static void renderRunicRings(class_4587 poseStack, float time) {
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34541);
        RenderSystem.setShaderTexture(0, WHITE_TEXTURE);
        // A purple tint, which each vertex alpha scales further.
        RenderSystem.setShaderColor(0.6f, 0.3f, 0.9f, 0.7f);
        
        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_1349();
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_20887);
        
        float ringRadius = 0.32f;
        int segments = 32;
        
        for (int ring = 0; ring < 3; ring++) {
            // For example, ring 1 at time 6 is tilted 1.571 + 0.6 = 2.171 rad about field_40714,
            // then turned 45 degrees about field_40716.
            float rotX = (float)(Math.PI / 2) * ring + time * 0.1f;
            // The push and pop per ring keep one ring's rotations from adding to the next. Each
            // ring's matrix is read inside them, so the ring keeps its own transform in the shared
            // batch.
            poseStack.method_22903();
            poseStack.method_22907(class_7833.field_40714.rotation(rotX));
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(ring * 45));
            
            Matrix4f ringMatrix = poseStack.method_23760().method_23761();
            
            for (int j = 0; j < segments; j++) {
                float theta1 = (float)(2.0 * Math.PI * j / segments);
                float theta2 = (float)(2.0 * Math.PI * (j + 1) / segments);
                
                float innerR = ringRadius * 0.85f;
                float outerR = ringRadius;
                
                float x1 = innerR * (float)Math.cos(theta1);
                float z1 = innerR * (float)Math.sin(theta1);
                float x2 = outerR * (float)Math.cos(theta1);
                float z2 = outerR * (float)Math.sin(theta1);
                float x3 = outerR * (float)Math.cos(theta2);
                float z3 = outerR * (float)Math.sin(theta2);
                float x4 = innerR * (float)Math.cos(theta2);
                float z4 = innerR * (float)Math.sin(theta2);
                
                // Alpha pulses round the ring between 0.2 and 0.8. For example, theta1 0 at time 0
                // gives 0.5.
                float alpha = 0.5f + (float)Math.sin(theta1 * 3 + time * 2) * 0.3f;
                buffer.method_22918(ringMatrix, x1, 0, z1).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(0, 0).method_1344();
                buffer.method_22918(ringMatrix, x2, 0, z2).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(0, 1).method_1344();
                buffer.method_22918(ringMatrix, x3, 0, z3).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(1, 1).method_1344();
                buffer.method_22918(ringMatrix, x4, 0, z4).method_22915(1.0f, 1.0f, 1.0f, alpha).method_22913(1, 0).method_1344();
            }
            poseStack.method_22909();
        }
        
        // One draw covers all three rings, 96 quads in total.
        tesselator.method_1350();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
}
