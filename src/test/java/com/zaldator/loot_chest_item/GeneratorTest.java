/*
 * Checks what server start does to loot_chest_items-auto.toml. With the switch on, each chest loot
 * table that is not in the manual file is written with a color, and the same color on every start.
 * Before each test the duplication file turns the switch on and is reloaded, and the auto file is
 * removed. Each test then posts server start with the four tables in TABLES.
 */
package com.zaldator.loot_chest_item;

import static com.zaldator.loot_chest_item.TestHost.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.loot_chest_item.config.DuplicationConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneratorTest {
    static final Map<ResourceLocation, LootTable> TABLES = new LinkedHashMap<>();
    static Path config;
    static Path auto;

    @BeforeAll
    static void start() throws Exception {
        config = TestHost.start("loot_chest_items.toml", "\"minecraft:chests/manual\" = \"0x111111\"\n");
        auto = config.resolve("loot_chest_items-auto.toml");
        // Only the two chests tables that are not listed manually should be written.
        // entities/zombie is not a chest table, and chests/manual is already in the manual file.
        for (String id : List.of("minecraft:chests/a", "other:chests/b", "minecraft:entities/zombie", "minecraft:chests/manual")) {
            TABLES.put(id(id), new LootTable(id(id), List.of()));
        }
    }

    @BeforeEach
    void switchOnWithNoAutoFile() throws Exception {
        Files.writeString(config.resolve("loot_chest_duplication.toml"), "[general]\nauto_generate_loot_list = true\n");
        DuplicationConfig.loadConfig();
        Files.deleteIfExists(auto);
    }

    @Test
    void serverStartWritesChestTablesNotInManualFileWithTheSameColorsEachTime() throws Exception {
        TestHost.startServer(TABLES);
        // Lines without " = " are filtered out, so header comments in the auto file are not
        // counted as entries.
        List<String> entries = Files.readAllLines(auto).stream().filter(line -> line.contains(" = ")).toList();
        assertEquals(2, entries.size());
        assertTrue(entries.get(0).matches("\"minecraft:chests/a\" = \"0x[0-9A-F]{6}\""), entries.get(0));
        assertTrue(entries.get(1).matches("\"other:chests/b\" = \"0x[0-9A-F]{6}\""), entries.get(1));

        String first = Files.readString(auto);
        Files.delete(auto);
        // After deleting the file and starting again, the new file must match the old text
        // exactly, colors included.
        TestHost.startServer(TABLES);
        assertEquals(first, Files.readString(auto));
    }

    @Test
    void fileWithEntriesIsKeptCommentsOnlyIsRewrittenAndSwitchOffWritesNothing() throws Exception {
        Files.writeString(auto, "\"x:chests/kept\" = \"0x010101\"\n");
        TestHost.startServer(TABLES);
        // An auto file that already holds an entry is left untouched, even though neither table is
        // in it.
        assertEquals("\"x:chests/kept\" = \"0x010101\"\n", Files.readString(auto));

        Files.writeString(auto, "# only a comment\n");
        TestHost.startServer(TABLES);
        assertTrue(Files.readString(auto).contains("\"other:chests/b\" = \"0x"));

        Files.delete(auto);
        Files.writeString(config.resolve("loot_chest_duplication.toml"), "[general]\nauto_generate_loot_list = false\n");
        DuplicationConfig.loadConfig();
        TestHost.startServer(TABLES);
        assertFalse(Files.exists(auto));
    }
}
