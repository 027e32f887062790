/*
 * Checks that a chest loot roll gains a loot chest item for the rolled table only when duplication
 * is enabled, the table is in the color config and the chance allows it. The roll helper rewrites
 * the duplication file, reloads it and rolls the table on the test server. It then turns each
 * stack into a name: the chest's table id, or "bone" for anything else.
 */
package com.zaldator.loot_chest_item;

import static com.zaldator.loot_chest_item.TestHost.id;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldator.loot_chest_item.config.DuplicationConfig;
import com.zaldator.loot_chest_item.item.LootChestItem;
import com.zaldator.loot_chest_item.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import org.junit.jupiter.api.Test;

class DuplicationTest {
    static final Item BONE = new Item(new Item.Properties());
    static Path config;
    static MinecraftServer server;

    static List<String> roll(String lootTableId, String duplicationConfig) throws Exception {
        Files.writeString(config.resolve("loot_chest_duplication.toml"), duplicationConfig);
        DuplicationConfig.loadConfig();
        List<ItemStack> loot = new ArrayList<>();
        LootParams params = new LootParams.Builder(new ServerLevel(server)).m_287235_(LootContextParamSets.f_81411_);
        server.m_278653_().m_278676_(id(lootTableId)).m_287276_(params, 0, loot::add);
        return loot.stream().map(stack -> stack.getItem() == ModItems.LOOT_CHEST_ITEM.get()
                ? stack.m_41783_().m_128461_(LootChestItem.TAG_LOOT_TABLE) : "bone").toList();
    }

    @Test
    void rollAddsChestOfTheTableOnlyWhenEnabledConfiguredAndLikely() throws Exception {
        config = TestHost.start("loot_chest_items.toml", "\"test:chests/listed\" = \"0x123456\"\n");
        server = TestHost.startServer(Map.of(
                id("test:chests/listed"), new LootTable(id("test:chests/listed"), List.of(new ItemStack(BONE))),
                id("test:chests/unlisted"), new LootTable(id("test:chests/unlisted"), List.of(new ItemStack(BONE)))));
        // Every chance used below is exactly 1.0 or 0, so each expected list does not depend on
        // the random draw.
        String on = "[general]\nenabled = true\ndefault_chance = 1.0\n";

        // For the listed table with duplication enabled and chance 1.0, the result is the table's
        // bone followed by one chest tagged with that same table.
        assertEquals(List.of("bone", "test:chests/listed"), roll("test:chests/listed", on));
        assertEquals(List.of("bone"), roll("test:chests/listed", "[general]\nenabled = true\ndefault_chance = 0\n"));
        // The unlisted table gets no chest even at chance 1.0, because it is not in
        // loot_chest_items.toml.
        assertEquals(List.of("bone"), roll("test:chests/unlisted", on));
        assertEquals(List.of("bone"), roll("test:chests/listed", "[general]\nenabled = false\ndefault_chance = 1.0\n"));
        // A per-table 0.0 under [loot_tables] overrides the default_chance of 1.0.
        assertEquals(List.of("bone"), roll("test:chests/listed", on + "[loot_tables]\n\"test:chests/listed\" = 0.0\n"));
    }
}
