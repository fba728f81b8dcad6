/*
 * Builds a client-side panel that lists players, shows the selected player's model and stats, and
 * lays out their inventory, hotbar, armour and offhand. On opening and every 20 ticks the screen
 * rereads the client world's players and sends a REQUEST_PLAYER_LIST packet. updatePlayerListData
 * and retainPlayers fill and trim the synced name, health and max-health maps, which take over the
 * list once any name is present. A click picks a row's entity as selectedPlayer, and its data is
 * then requested every 5 ticks. updatePlayerData stores the item arrays that the info panel reads
 * for anyone but the local player. drawPlayerIds, scrollOffset and the shared row sizes keep the
 * drawn rows, clicks and wheel scrolling aligned.
 */
package com.nortaza.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.nortaza.NortaZaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_898;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class OracleScreen extends class_437 {

    /**
     * Snapshot of the client world's players. It stays null until the first refresh that finds a
     * world, and the uncached list path and click handling both test for that.
     */
    private List<class_1657> playerList;
    /**
     * Entity chosen by a click; while it is null the model panel draws nothing and the info panel
     * shows only a prompt.
     */
    private class_1657 selectedPlayer = null;
    /**
     * Counts ticks since the screen was built and drives the 20-tick and 5-tick refresh periods.
     */
    private int tickCount = 0;
    private int scrollOffset = 0;
    /**
     * Updated from both the render call and mouse movement, so slot hover tests use the latest
     * cursor position.
     */
    private double mouseX;
    private double mouseY;
    /**
     * Reset to empty at the start of each frame; the last slot under the cursor during drawing
     * wins, and its tooltip is drawn after all panels.
     */
    private class_1799 hoveredItem = class_1799.field_8037;

    // Кэш для данных других игроков
    private final Map<Integer, class_1799[]> cachedInventories = new HashMap<>();
    /**
     * Keyed by entity id like the inventory cache; only read for players other than the local one.
     */
    private final Map<Integer, class_1799[]> cachedArmors = new HashMap<>();
    private final Map<Integer, class_1799> cachedOffhands = new HashMap<>();
    // Keeps the synced order, so the rows drawn from it line up with the rows a click picks.
    private final Map<Integer, String> allPlayerNames = new LinkedHashMap<>();
    /**
     * Filled alongside allPlayerNames; when an id is missing here, the list draws 20 as the
     * default.
     */
    private final Map<Integer, Float> allPlayerHealth = new HashMap<>();
    private final Map<Integer, Float> allPlayerMaxHealth = new HashMap<>();

    public OracleScreen() {
        super(class_2561.method_43471("screen.nortaza.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Asks the server for the player list as soon as the screen opens, so the synced names can
        // start arriving before the first 20-tick refresh.
        class_2540 buf = PacketByteBufs.create();
        ClientPlayNetworking.send(NortaZaItem.REQUEST_PLAYER_LIST, buf);

        updatePlayerList();
    }

    private void updatePlayerList() {
        if (this.field_22787 != null && this.field_22787.field_1687 != null) {
            // Copied into a new list, so later changes to the world's player collection don't
            // shift the indices used while drawing.
            playerList = this.field_22787.field_1687.method_18456().stream()
                    .collect(Collectors.toList());

            // Keeps scrollOffset valid when the drawn list shrinks. Example: 5 players with offset 6
            // gives max(0, -3) = 0; 20 players with offset 25 gives 12.
            int rows = drawnPlayerIds().size();
            // Only runs when the offset points past the last row; an offset that is still in range
            // is left as it is.
            if (scrollOffset >= rows) {
                scrollOffset = Math.max(0, rows - 8);
            }
        }

        class_2540 buf = PacketByteBufs.create();
        ClientPlayNetworking.send(NortaZaItem.REQUEST_PLAYER_LIST, buf);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        tickCount++;

        // Fires on ticks 20, 40, 60 and so on, which both refreshes the local snapshot and
        // re-requests the synced list.
        if (tickCount % 20 == 0) {
            updatePlayerList();
        }

        // Fires on ticks 5, 10, 15 and so on while a player is selected; on tick 20 both this and
        // the list refresh run.
        if (selectedPlayer != null && tickCount % 5 == 0) {
            requestPlayerData(selectedPlayer.method_5628());
        }
    }

    /**
     * Drops the players that the server's list no longer holds.
     */
    public void retainPlayers(Set<Integer> playerIds) {
        // Removes any name whose id isn't in the given set; for example, names for ids {3, 7, 9}
        // with a set of {3, 9} leave 3 and 9 in their old order.
        allPlayerNames.keySet().retainAll(playerIds);
    }

    public void updatePlayerListData(int playerId, String name, float health, float maxHealth) {
        // An id already present keeps its place in the insertion order with the new values, and a
        // new id goes to the end, so rows don't jump around between syncs.
        allPlayerNames.put(playerId, name);
        allPlayerHealth.put(playerId, health);
        allPlayerMaxHealth.put(playerId, maxHealth);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        // Cleared before any panel draws, so a tooltip never lingers after the cursor leaves a
        // slot.
        hoveredItem = class_1799.field_8037;

        this.method_25420(graphics);

        int centerX = this.field_22789 / 2;
        graphics.method_27534(
                this.field_22793,
                class_2561.method_43471("screen.nortaza.title").method_27694(style -> style.method_36139(0xBB88FF)),
                centerX, 10, 0xFFFFFF
        );

        // A thin divider 200 pixels wide and 1 pixel tall, centred under the title.
        graphics.method_25294(centerX - 100, 22, centerX + 100, 23, 0x44BB88FF);

        // The list is fixed at the left edge, the 100-wide model panel is centred on the screen,
        // and the info column starts 70 pixels right of centre.
        renderPlayerList(graphics, 10, 30);
        renderPlayerSkin(graphics, centerX - 50, 30);
        renderPlayerInfo(graphics, centerX + 70, 30);

        // Drawn after all three panels, so the tooltip sits on top of them.
        if (!hoveredItem.method_7960()) {
            graphics.method_51446(this.field_22793, hoveredItem, mouseX, mouseY);
        }

        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 graphics) {
        // A translucent full-screen fill, then four 1-pixel strips trace the edges in the border
        // colour.
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD0A0020);
        int borderColor = 0x448B44FF;
        graphics.method_25294(0, 0, this.field_22789, 1, borderColor);
        graphics.method_25294(0, this.field_22790 - 1, this.field_22789, this.field_22790, borderColor);
        graphics.method_25294(0, 0, 1, this.field_22790, borderColor);
        graphics.method_25294(this.field_22789 - 1, 0, this.field_22789, this.field_22790, borderColor);
    }

    private void renderPlayerList(class_332 graphics, int x, int y) {
        int listWidth = 120;
        int itemHeight = 25;
        int visibleItems = 8;

        // The box is always 8 rows of 25 pixels, 200 tall, whatever the number of players.
        graphics.method_25294(x, y, x + listWidth, y + visibleItems * itemHeight, 0x44100040);
        graphics.method_27535(this.field_22793, class_2561.method_43471("screen.nortaza.players")
                .method_27694(style -> style.method_36139(0xBB88FF)), x + 5, y - 12, 0xFFFFFF);

        // As soon as any name has arrived through updatePlayerListData, the cached maps become the
        // source for the list; each sync drops, through retainPlayers, the players who have left.
        boolean useCache = !allPlayerNames.isEmpty();

        // The empty-list message shows only when there are no synced names and no world snapshot
        // to fall back on.
        if (!useCache && (playerList == null || playerList.isEmpty())) {
            graphics.method_27535(this.field_22793,
                    class_2561.method_43471("screen.nortaza.no_players").method_27694(style -> style.method_36139(0x888888)),
                    x + 5, y + 5, 0xFFFFFF);
            return;
        }

        List<Integer> playerIds = drawnPlayerIds();

        // i is the row on screen and index is the position in the id list; with scrollOffset 3,
        // screen row 0 shows list entry 3.
        for (int i = 0; i < Math.min(playerIds.size(), visibleItems); i++) {
            int index = i + scrollOffset;
            if (index >= playerIds.size()) break;

            int playerId = playerIds.get(index);
            String name;
            float health, maxHealth;

            if (useCache) {
                name = allPlayerNames.getOrDefault(playerId, "Unknown");
                health = allPlayerHealth.getOrDefault(playerId, 20.0f);
                maxHealth = allPlayerMaxHealth.getOrDefault(playerId, 20.0f);
            } else {
                // The same index is valid in playerList, because in this branch drawnPlayerIds was
                // built from playerList in the same order.
                class_1657 player = playerList.get(index);
                name = player.method_5477().getString();
                health = player.method_6032();
                maxHealth = player.method_6063();
            }

            int itemY = y + i * itemHeight;

            // Selection is matched by entity id rather than by object, so the highlight follows
            // the same player across list refreshes.
            boolean isSelected = selectedPlayer != null && selectedPlayer.method_5628() == playerId;
            int bgColor = isSelected ? 0x668B44FF : 0x22000000;
            graphics.method_25294(x, itemY, x + listWidth, itemY + itemHeight, bgColor);

            // A head is drawn only when the id resolves to a client-side player entity that is
            // loaded here; synced rows for players out of view show only text.
            if (this.field_22787 != null && this.field_22787.field_1687 != null) {
                class_1297 entity = this.field_22787.field_1687.method_8469(playerId);
                if (entity instanceof class_742 clientPlayer) {
                    drawPlayerHead(graphics, x + 2, itemY + 2, 20, clientPlayer);
                }
            }

            graphics.method_25303(this.field_22793, name, x + 25, itemY + 3, isSelected ? 0xFFBB88 : 0xCCCCFF);

            // Thresholds are 60% and 30% of max health; with a max of 20, health 13 is green, 7 is
            // yellow and 5 is red.
            int healthColor = health > maxHealth * 0.6 ? 0x55FF55 : (health > maxHealth * 0.3 ? 0xFFFF55 : 0xFF5555);
            graphics.method_25303(this.field_22793, String.format("❤ %.0f", health), x + 25, itemY + 14, healthColor);
        }

        // The bar appears only when rows exceed the 8 visible ones.
        if (playerIds.size() > visibleItems) {
            renderScrollBar(graphics, x + listWidth - 5, y, 5, visibleItems * itemHeight,
                    scrollOffset, playerIds.size(), visibleItems);
        }
    }

    /**
     * The ids of the rows in the order drawn, so the list, the click and the wheel agree: the
     * synced names once any have arrived, else the client world's players.
     */
    private List<Integer> drawnPlayerIds() {
        // A fresh copy of the key order, so the ids stay stable while the caller indexes into
        // them.
        if (!allPlayerNames.isEmpty()) return new ArrayList<>(allPlayerNames.keySet());
        return playerList == null ? List.of() : playerList.stream().map(class_1297::method_5628).collect(Collectors.toList());
    }

    /**
     * Draws two textured quads from the player's skin: the face first, then the overlay layer on
     * top.
     */
    private void drawPlayerHead(class_332 graphics, int x, int y, int size, class_742 player) {
        class_2960 skinTexture = player.method_3117();
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, skinTexture);
        RenderSystem.enableBlend();

        Matrix4f matrix = graphics.method_51448().method_23760().method_23761();
        class_287 bufferBuilder = class_289.method_1348().method_1349();
        // Each vertex carries a position and a texture coordinate, and four vertices make one
        // quad.
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);

        // Face layer of the skin
        bufferBuilder.method_22918(matrix, x, y + size, 0.0F).method_22913(0.125F, 0.25F).method_1344();
        bufferBuilder.method_22918(matrix, x + size, y + size, 0.0F).method_22913(0.25F, 0.25F).method_1344();
        bufferBuilder.method_22918(matrix, x + size, y, 0.0F).method_22913(0.25F, 0.125F).method_1344();
        bufferBuilder.method_22918(matrix, x, y, 0.0F).method_22913(0.125F, 0.125F).method_1344();
        // The face is drawn before the buffer is restarted for the hat, because the same builder
        // is reused.
        class_289.method_1348().method_1350();

        // Hat layer, drawn slightly larger
        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_1585);
        // Extends 1 pixel past each edge, so a 20-pixel head gets a 22-pixel hat square centred
        // over it; its U range, 0.625 to 0.75, shifts across the texture while V stays the same.
        bufferBuilder.method_22918(matrix, x - 1, y + size + 1, 0.0F).method_22913(0.625F, 0.25F).method_1344();
        bufferBuilder.method_22918(matrix, x + size + 1, y + size + 1, 0.0F).method_22913(0.75F, 0.25F).method_1344();
        bufferBuilder.method_22918(matrix, x + size + 1, y - 1, 0.0F).method_22913(0.75F, 0.125F).method_1344();
        bufferBuilder.method_22918(matrix, x - 1, y - 1, 0.0F).method_22913(0.625F, 0.125F).method_1344();
        class_289.method_1348().method_1350();

        RenderSystem.disableBlend();
    }

    private void renderPlayerSkin(class_332 graphics, int x, int y) {
        if (selectedPlayer == null) return;

        // A 100 by 170 black frame with a 1-pixel border around a dark fill.
        graphics.method_25294(x, y, x + 100, y + 170, 0xFF000000);
        graphics.method_25294(x + 1, y + 1, x + 99, y + 169, 0xFF121212);

        if (selectedPlayer instanceof class_742 clientPlayer) {
            // The anchor is the bottom centre of the panel, 145 pixels down, where the model's
            // feet go at a scale of 60.
            renderEntityInInventory(graphics, x + 50, y + 145, 60, clientPlayer);
        }
    }

    private void renderEntityInInventory(class_332 graphics, int x, int y, int size, class_1309 entity) {
        // The rotation fields belong to the live world entity, so they are saved here and put back
        // after drawing.
        float prevYBodyRot = entity.field_6283;
        float prevYHeadRot = entity.field_6241;
        float prevYRot = entity.method_36454();

        // Zeroing the body, head and yaw makes the model face the same way each frame, whatever
        // the player is doing.
        entity.field_6283 = 0.0F;
        entity.field_6241 = 0.0F;
        entity.method_36456(0.0F);
        entity.field_6259 = 0.0F;
        entity.field_6220 = 0.0F;

        class_4587 poseStack = graphics.method_51448();
        // The push is paired with the pop after the flush, so the translate, scale and rotations
        // affect only this model.
        poseStack.method_22903();

        // A depth of 100 lifts the model in front of the panel fill drawn earlier.
        poseStack.method_46416(x, y, 100.0F);
        poseStack.method_22905(size, size, size);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(180.0F));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(150.0F));

        class_4597.class_4598 bufferSource = class_310.method_1551().method_22940().method_23000();

        class_898 dispatcher = class_310.method_1551().method_1561();
        // This dispatcher setting is turned off only for this call and turned back on after it, so
        // world rendering is not left changed.
        dispatcher.method_3948(false);
        dispatcher.method_3954(
                entity,
                0.0, 0.0, 0.0,
                0.0F,
                1.0F,
                poseStack,
                bufferSource,
                15728880
        );
        dispatcher.method_3948(true);

        // The buffered geometry is drawn while the custom pose is still pushed; popping first
        // would lose the transform before it is used.
        bufferSource.method_22993();
        poseStack.method_22909();

        entity.field_6283 = prevYBodyRot;
        entity.field_6241 = prevYHeadRot;
        entity.method_36456(prevYRot);
        entity.field_6259 = prevYHeadRot;
        entity.field_6220 = prevYBodyRot;
    }

    private class_1799 getPlayerItem(class_1657 player, int slot) {
        // For the local player the live inventory is read directly, and requestPlayerData never
        // asks the server about this player.
        if (player == this.field_22787.field_1724) {
            return player.method_31548().method_5438(slot);
        }
        class_1799[] inv = cachedInventories.get(player.method_5628());
        // The slot is checked against the cached array's length and null entries are treated as
        // empty; a 36-entry array asked for slot 40 gives an empty stack.
        if (inv != null && slot < inv.length) {
            return inv[slot] != null ? inv[slot] : class_1799.field_8037;
        }
        return class_1799.field_8037;
    }

    private class_1799 getPlayerArmor(class_1657 player, int slot) {
        if (player == this.field_22787.field_1724) {
            // The same split as for items: live armour for the local player, cached arrays for
            // others, with bounds and null checks giving empty stacks.
            return player.method_31548().method_7372(slot);
        }
        class_1799[] arm = cachedArmors.get(player.method_5628());
        if (arm != null && slot < arm.length) {
            return arm[slot] != null ? arm[slot] : class_1799.field_8037;
        }
        return class_1799.field_8037;
    }

    private class_1799 getPlayerOffhand(class_1657 player) {
        if (player == this.field_22787.field_1724) {
            return player.method_6079();
        }
        class_1799 off = cachedOffhands.get(player.method_5628());
        return off != null ? off : class_1799.field_8037;
    }

    /**
     * Lays out the stat lines with a running y position, then the 3-row inventory grid, the
     * hotbar, and an armour column to the right aligned with the grid.
     */
    private void renderPlayerInfo(class_332 graphics, int x, int y) {
        if (selectedPlayer == null) {
            graphics.method_27535(this.field_22793, class_2561.method_43471("screen.nortaza.select_player")
                    .method_27694(style -> style.method_36139(0x888888)), x, y, 0xFFFFFF);
            return;
        }

        class_1657 player = selectedPlayer;
        int infoX = x;
        int infoY = y;

        graphics.method_27535(this.field_22793, class_2561.method_43470("🎯 " + player.method_5477().getString())
                .method_27694(style -> style.method_36139(0xFFBB88).method_10982(true)), infoX, infoY, 0xFFFFFF);
        infoY += 16;

        float health = player.method_6032();
        float maxHealth = player.method_6063();
        // Truncated to a whole percent; 15 of 20 gives 75, which also sets the bar fill to 120 *
        // 75 / 100 = 90 pixels.
        int healthPercent = (int)(health / maxHealth * 100);
        graphics.method_27535(this.field_22793, class_2561.method_43470("❤ " + String.format("%.0f/%.0f (%s%%)", health, maxHealth, healthPercent))
                .method_27694(style -> style.method_36139(0xFF5555)), infoX, infoY, 0xFFFFFF);
        infoY += 11;

        int barWidth = 120;
        graphics.method_25294(infoX, infoY, infoX + barWidth, infoY + 6, 0x44000000);
        graphics.method_25294(infoX, infoY, infoX + (barWidth * healthPercent / 100), infoY + 6, 0xFFCC3333);
        infoY += 10;

        // Food, saturation and level are read from the client entity, which updatePlayerData
        // overwrites for other players.
        int food = player.method_7344().method_7586();
        float saturation = player.method_7344().method_7589();
        graphics.method_27535(this.field_22793, class_2561.method_43470("🍗 Голод: " + food + " | Насыщение: " + String.format("%.1f", saturation))
                .method_27694(style -> style.method_36139(0xFFAA55)), infoX, infoY, 0xFFFFFF);
        infoY += 11;

        graphics.method_27535(this.field_22793, class_2561.method_43470("⭐ Уровень: " + player.field_7520)
                .method_27694(style -> style.method_36139(0x55FF55)), infoX, infoY, 0xFFFFFF);
        infoY += 11;

        graphics.method_27535(this.field_22793, class_2561.method_43470("🛡 Броня: " + player.method_6096())
                .method_27694(style -> style.method_36139(0x8888FF)), infoX, infoY, 0xFFFFFF);
        infoY += 13;

        graphics.method_27535(this.field_22793, class_2561.method_43470(String.format("📍 %.1f %.1f %.1f",
                        player.method_23317(), player.method_23318(), player.method_23321()))
                .method_27694(style -> style.method_36139(0xAAAAAA)), infoX, infoY, 0xFFFFFF);
        infoY += 11;

        // The three standard dimension ids get readable names, and any other dimension id is shown
        // as it is.
        String dim = player.method_37908().method_27983().method_29177().toString();
        String dimName = switch (dim) {
            case "minecraft:overworld" -> "Надземный мир";
            case "minecraft:the_nether" -> "Незер";
            case "minecraft:the_end" -> "Энд";
            default -> dim;
        };
        graphics.method_27535(this.field_22793, class_2561.method_43470("🌍 " + dimName)
                .method_27694(style -> style.method_36139(0xAAAAAA)), infoX, infoY, 0xFFFFFF);
        infoY += 15;

        graphics.method_27535(this.field_22793, class_2561.method_43470("🎒 Инвентарь")
                .method_27694(style -> style.method_36139(0xBB88FF).method_10982(true)), infoX, infoY, 0xFFFFFF);
        infoY += 14;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Rows cover inventory slots 9 to 35; row 1, column 2 is slot 9 + 9 + 2 = 20,
                // drawn at 36 pixels right and 18 down.
                int slotIndex = 9 + row * 9 + col;
                class_1799 stack = getPlayerItem(player, slotIndex);
                int slotX = infoX + col * 18;
                int slotY = infoY + row * 18;

                graphics.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x22000000);
                if (!stack.method_7960()) {
                    graphics.method_51427(stack, slotX, slotY);
                    graphics.method_51431(this.field_22793, stack, slotX, slotY);
                    if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                        hoveredItem = stack;
                    }
                }
            }
        }

        // Skips the three 18-pixel rows (54) plus a 4-pixel gap to reach the hotbar label.
        infoY += 58;
        graphics.method_27535(this.field_22793, class_2561.method_43470("⌨ Хотбар")
                .method_27694(style -> style.method_36139(0xFFAA88)), infoX, infoY, 0xFFFFFF);
        infoY += 12;

        for (int col = 0; col < 9; col++) {
            // Slots 0 to 8 are the hotbar, drawn in a single row under its label.
            class_1799 stack = getPlayerItem(player, col);
            int slotX = infoX + col * 18;
            int slotY = infoY;

            graphics.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x33000000);
            if (!stack.method_7960()) {
                graphics.method_51427(stack, slotX, slotY);
                graphics.method_51431(this.field_22793, stack, slotX, slotY);
                if (mouseX >= slotX && mouseX < slotX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                    hoveredItem = stack;
                }
            }
        }

        int armorX = infoX + 170;
        // Walks back up to the top of the main grid: infoY is the grid top + 58 + 12, so
        // subtracting 12, 54 and 4 lands exactly on the grid top.
        int armorStartY = infoY - 12 - 54 - 4;

        graphics.method_27535(this.field_22793, class_2561.method_43470("🛡 Экипировка")
                .method_27694(style -> style.method_36139(0x8888FF)), armorX, armorStartY - 12, 0xFFFFFF);

        int slotY = armorStartY;

        // Armour indices run 3 down to 0, so the column reads helmet, chestplate, leggings, boots
        // from the top.
        class_1799 helmet = getPlayerArmor(player, 3);
        graphics.method_25294(armorX, slotY, armorX + 16, slotY + 16, 0x33000000);
        if (!helmet.method_7960()) {
            graphics.method_51427(helmet, armorX, slotY);
            graphics.method_51431(this.field_22793, helmet, armorX, slotY);
            if (mouseX >= armorX && mouseX < armorX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                hoveredItem = helmet;
            }
        }
        slotY += 18;

        class_1799 chestplate = getPlayerArmor(player, 2);
        graphics.method_25294(armorX, slotY, armorX + 16, slotY + 16, 0x33000000);
        if (!chestplate.method_7960()) {
            graphics.method_51427(chestplate, armorX, slotY);
            graphics.method_51431(this.field_22793, chestplate, armorX, slotY);
            if (mouseX >= armorX && mouseX < armorX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                hoveredItem = chestplate;
            }
        }
        slotY += 18;

        class_1799 leggings = getPlayerArmor(player, 1);
        graphics.method_25294(armorX, slotY, armorX + 16, slotY + 16, 0x33000000);
        if (!leggings.method_7960()) {
            graphics.method_51427(leggings, armorX, slotY);
            graphics.method_51431(this.field_22793, leggings, armorX, slotY);
            if (mouseX >= armorX && mouseX < armorX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                hoveredItem = leggings;
            }
        }
        slotY += 18;

        class_1799 boots = getPlayerArmor(player, 0);
        graphics.method_25294(armorX, slotY, armorX + 16, slotY + 16, 0x33000000);
        if (!boots.method_7960()) {
            graphics.method_51427(boots, armorX, slotY);
            graphics.method_51431(this.field_22793, boots, armorX, slotY);
            if (mouseX >= armorX && mouseX < armorX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                hoveredItem = boots;
            }
        }
        // A 20-pixel step instead of 18 leaves a small gap that separates the offhand slot from
        // the armour slots.
        slotY += 20;

        class_1799 offhand = getPlayerOffhand(player);
        graphics.method_25294(armorX, slotY, armorX + 16, slotY + 16, 0x33000000);
        if (!offhand.method_7960()) {
            graphics.method_51427(offhand, armorX, slotY);
            graphics.method_51431(this.field_22793, offhand, armorX, slotY);
            if (mouseX >= armorX && mouseX < armorX + 16 && mouseY >= slotY && mouseY < slotY + 16) {
                hoveredItem = offhand;
            }
        }
    }

    public void updatePlayerData(int playerId, float health, float maxHealth, int food, float saturation, int xp,
                                 int armor, double x, double y, double z, String dim,
                                 class_1799[] inv, class_1799[] arm, class_1799 off) {
        // The item arrays are kept per player id. Food, saturation and level, which the game does
        // not send for other players, go to this client's copy of the player, which drawing reads.
        cachedInventories.put(playerId, inv);
        // Each call replaces the whole arrays for that id rather than merging them.
        cachedArmors.put(playerId, arm);
        cachedOffhands.put(playerId, off);
        if (this.field_22787.field_1687.method_8469(playerId) instanceof class_1657 player) {
            player.method_7344().method_7580(food);
            player.method_7344().method_7581(saturation);
            player.field_7520 = xp;
        }
    }

    /**
     * For example, with a height of 200, 20 rows, 8 visible and offset 6: the handle is 80 tall,
     * maxOffset is 12, and the handle top sits 60 pixels down.
     */
    private void renderScrollBar(class_332 graphics, int x, int y, int width, int height, int offset, int totalItems, int visibleItems) {
        graphics.method_25294(x, y, x + width, y + height, 0x33000000);
        float visibleRatio = (float)visibleItems / totalItems;
        // The handle never gets shorter than 10 pixels, even for very long lists.
        int handleHeight = Math.max(10, (int)(height * visibleRatio));
        int maxOffset = totalItems - visibleItems;
        float offsetRatio = maxOffset > 0 ? (float)offset / maxOffset : 0;
        int handleY = y + (int)((height - handleHeight) * offsetRatio);
        graphics.method_25294(x + 1, handleY, x + width - 1, handleY + handleHeight, 0xBB8B44FF);
    }

    private void requestPlayerData(int playerId) {
        // The local player is skipped because its items are read straight from the client
        // inventory.
        if (this.field_22787.field_1724 != null && this.field_22787.field_1724.method_5628() == playerId) return;
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(playerId);
        ClientPlayNetworking.send(NortaZaItem.REQUEST_PLAYER_INFO, buf);
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        // Keeps hover tests current between frames; the super call still runs, so default mouse
        // handling goes on.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        super.method_16014(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // These repeat the list position and row height used by renderPlayerList, so the hit areas
        // match the drawn rows.
        int listX = 10;
        int listY = 30;
        int itemHeight = 25;

        if (playerList != null) {
            List<Integer> playerIds = drawnPlayerIds();
            for (int i = 0; i < Math.min(playerIds.size(), 8); i++) {
                int index = i + scrollOffset;
                if (index >= playerIds.size()) break;

                int itemY = listY + i * itemHeight;
                // The hit area is 115 wide instead of 120, which keeps the right 5 pixels, where
                // the scroll bar is drawn, out of row clicks.
                if (mouseX >= listX && mouseX <= listX + 115 && mouseY >= itemY && mouseY <= itemY + itemHeight) {
                    // A listed player out of this client's view has no entity here to show.
                    if (this.field_22787.field_1687.method_8469(playerIds.get(index)) instanceof class_1657 player) {
                        selectedPlayer = player;
                        requestPlayerData(selectedPlayer.method_5628());
                    }
                    // A click on a row is consumed even when no entity was found, so it doesn't
                    // also reach the default handling.
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25401(double mouseX, double mouseY, double delta) {
        int rows = drawnPlayerIds().size();
        if (rows > 8) {
            // A positive wheel delta lowers the offset and moves toward the first rows; with 20
            // rows the result is clamped to the range 0 to 12.
            scrollOffset = Math.max(0, Math.min(scrollOffset - (int)Math.signum(delta), rows - 8));
        }
        return true;
    }

    /**
     * Always returns false.
     */
    public boolean method_25421() {
        return false;
    }
}
