/*
 * Checks the loot chest item on a test server. It covers the creative tab's contents, opening a
 * chest into the inventory, dropping what does not fit, the chest's name, tooltip and tint, and
 * the results for bad tables. Start-up writes two colored tables with duplication off. The server
 * holds only test:chests/teal, which gives three bones and one saddle. The holding helper puts a
 * stack in slot 0, the main hand, and the use helper keeps only the result of the item's use.
 */
package com.zaldator.loot_chest_item;

import static com.zaldator.loot_chest_item.TestHost.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zaldator.loot_chest_item.item.LootChestItem;
import com.zaldator.loot_chest_item.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LootChestItemTest {
    static final Item BONE = new Item(new Item.Properties());
    static final Item SADDLE = new Item(new Item.Properties().m_41487_(1));
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start(
                "loot_chest_items.toml", "\"minecraft:chests/abandoned_mineshaft\" = \"0xCC6600\"\n\"test:chests/teal\" = \"#0f7c93\"\n",
                "loot_chest_duplication.toml", "[general]\nenabled = false\n");
        server = TestHost.startServer(Map.of(id("test:chests/teal"),
                new LootTable(id("test:chests/teal"), List.of(new ItemStack(BONE, 3), new ItemStack(SADDLE)))));
    }

    static ServerPlayer holding(ItemStack stack) {
        ServerPlayer player = new ServerPlayer(new ServerLevel(server), new Vec3(0, 64, 0));
        // Slot 0 is what the player returns for the main hand.
        player.inventory[0] = stack;
        return player;
    }

    static InteractionResult use(ServerPlayer player) {
        return player.inventory[0].getItem().m_7203_(player.level(), player, InteractionHand.MAIN_HAND).result();
    }

    @Test
    void tabHoldsOneChestForEachConfiguredTable() {
        List<ItemStack> stacks = ModCreativeTabs.LOOT_CHEST_TAB.get().getDisplayItems();
        // The ids are sorted, so the tab's order does not matter. There is one chest per table in
        // the color file, including the mineshaft table, which the server does not hold.
        assertEquals(List.of("minecraft:chests/abandoned_mineshaft", "test:chests/teal"),
                stacks.stream().map(stack -> stack.m_41783_().m_128461_(LootChestItem.TAG_LOOT_TABLE)).sorted().toList());
        stacks.forEach(stack -> assertSame(ModItems.LOOT_CHEST_ITEM.get(), stack.getItem()));
    }

    @Test
    void openingChestPutsTableItemsIntoInventoryAndUsesItUp() {
        ServerPlayer player = holding(LootChestItem.createForLootTable("test:chests/teal"));
        // The chest is used up, leaving a count of 0. The table's items go into the next empty
        // slots in the order the table lists them.
        assertEquals(InteractionResult.SUCCESS, use(player));
        assertEquals(0, player.inventory[0].getCount());
        assertSame(BONE, player.inventory[1].getItem());
        assertEquals(3, player.inventory[1].getCount());
        assertSame(SADDLE, player.inventory[2].getItem());
    }

    @Test
    void fullInventoryDropsTheRestAndCreativeKeepsTheChest() {
        ServerPlayer player = holding(LootChestItem.createForLootTable("test:chests/teal"));
        // Creative mode is on, and slots 1 to 34 are filled with full bone stacks, so only slot 35
        // stays empty.
        player.m_150110_().f_35937_ = true;
        for (int slot = 1; slot < 35; slot++) {
            player.inventory[slot] = new ItemStack(BONE, 64);
        }
        use(player);
        // The three bones take slot 35. The saddle finds no slot and is dropped in the level. The
        // chest keeps its count because the player is in creative mode.
        assertEquals(3, player.inventory[35].getCount());
        assertEquals(List.of(SADDLE), player.level().drops.stream().map(ItemStack::getItem).toList());
        assertEquals(1, player.inventory[0].getCount());
    }

    @Test
    void chestIsNamedAfterItsTableAndHasAGrayTooltip() {
        Item chest = ModItems.LOOT_CHEST_ITEM.get();
        ItemStack mineshaft = LootChestItem.createForLootTable("minecraft:chests/abandoned_mineshaft");
        assertEquals("Loot Chest (Abandoned Mineshaft)", chest.m_7626_(mineshaft).getString());
        // A table missing from the color file and a stack with no table tag both get the plain
        // name.
        assertEquals("Loot Chest", chest.m_7626_(LootChestItem.createForLootTable("test:chests/unconfigured")).getString());
        assertEquals("Loot Chest", chest.m_7626_(new ItemStack(chest)).getString());

        List<Component> tooltip = new ArrayList<>();
        chest.m_7373_(mineshaft, new ServerLevel(server), tooltip, null);
        assertEquals(1, tooltip.size());
        assertEquals("Right click to open", tooltip.get(0).getString());
        assertEquals(ChatFormatting.GRAY, tooltip.get(0).style());
    }

    @Test
    void chestIsTintedWithItsTablesColor() {
        ItemStack teal = LootChestItem.createForLootTable("test:chests/teal");
        assertEquals(0x0F7C93, TestHost.itemColors.getColor(teal, 0));
        assertEquals(-1, TestHost.itemColors.getColor(teal, 1));
        // Tint index 1 gives -1, which means no tint. A table missing from the color file is
        // tinted white, 0xFFFFFF.
        assertEquals(0xFFFFFF, TestHost.itemColors.getColor(LootChestItem.createForLootTable("test:chests/unconfigured"), 0));
    }

    @Test
    void chestOfUnknownOrInvalidTableFailsAndIsKeptAndChestWithoutIdPasses() {
        // One id is a table the server lacks and the other does not parse as a resource location.
        // Both fail and leave the chest in the hand.
        for (String lootTableId : List.of("test:chests/unknown", "Not A Valid Id")) {
            ServerPlayer player = holding(LootChestItem.createForLootTable(lootTableId));
            assertEquals(InteractionResult.FAIL, use(player), lootTableId);
            assertEquals(1, player.inventory[0].getCount());
        }
        assertEquals(InteractionResult.PASS, use(holding(new ItemStack(ModItems.LOOT_CHEST_ITEM.get()))));
    }
}
