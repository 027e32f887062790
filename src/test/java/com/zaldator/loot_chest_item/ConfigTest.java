/*
 * Checks how the mod reads its three config files, all written once into a fresh game folder
 * before any test runs. The color test compares ConfigManager's merged table and its set of manual
 * keys, then rewrites the auto file and calls mergeAutoEntries to see that manual colors still
 * win. The chance test reads DuplicationConfig and the duplication file as it stands after
 * loading.
 */
package com.zaldator.loot_chest_item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.config.DuplicationConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    static Path config;

    @BeforeAll
    static void start() throws Exception {
        config = TestHost.start(
                "loot_chest_items.toml", """
                        "a:chests/both" = "0x123456"
                        "a:chests/hash" = "#0f7c93"
                        "a:chests/bare" = "ff"
                        "a:chests/bad" = "0xFFFFFFFF"
                        "a:chests/number" = 5
                        """,
                "loot_chest_items-auto.toml", """
                        "a:chests/both" = "0x654321"
                        "a:chests/auto" = "0x222222"
                        """,
                "loot_chest_duplication.toml", """
                        [general]
                        default_chance = 0.5
                        [loot_tables]
                        "a:chests/own" = 0.25
                        """);
    }

    @Test
    void colorsMergeBothFilesWithManualFirstAndParseEachForm() throws Exception {
        // Each color form is parsed: "ff" gives 0xFF and "0xFFFFFFFF" comes back as 0xFFFFFF. The
        // numeric entry is left out of the map, and a:chests/both keeps the manual 0x123456 over
        // the auto file's 0x654321.
        assertEquals(Map.of("a:chests/both", 0x123456, "a:chests/hash", 0x0F7C93, "a:chests/bare", 0xFF,
                "a:chests/bad", 0xFFFFFF, "a:chests/auto", 0x222222), ConfigManager.getAllLootTables());
        // Manual keys come from the manual file only, so they include the numeric entry that the
        // color map dropped and never include a:chests/auto.
        assertEquals(Set.of("a:chests/both", "a:chests/hash", "a:chests/bare", "a:chests/bad", "a:chests/number"),
                ConfigManager.getManualKeys());

        // The auto file is rewritten after start-up, and the change shows only once
        // mergeAutoEntries runs.
        Files.writeString(config.resolve("loot_chest_items-auto.toml"), "\"a:chests/both\" = \"0x000001\"\n\"a:chests/new\" = \"0x333333\"\n");
        ConfigManager.mergeAutoEntries();
        assertEquals(0x123456, ConfigManager.getColorForLootTable("a:chests/both"));
        assertEquals(0x333333, ConfigManager.getColorForLootTable("a:chests/new"));
    }

    @Test
    void chanceIsTheTablesOwnElseTheDefaultAndTheMissingSwitchIsWrittenBack() throws Exception {
        assertEquals(0.25, DuplicationConfig.getChance("a:chests/own"));
        assertEquals(0.5, DuplicationConfig.getChance("a:chests/other"));
        assertTrue(DuplicationConfig.isAutoGenerateEnabled());
        // The duplication file written at start has no auto_generate_loot_list line, so loading
        // must add it with the value true.
        assertTrue(Files.readString(config.resolve("loot_chest_duplication.toml")).contains("auto_generate_loot_list = true"));
    }
}
