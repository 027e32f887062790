/*
 * Starts the mod in a game folder with no config files. It checks that both config files are
 * written with defaults, including the mineshaft table at color 0xCC6600 and chance 0.06. It also
 * checks that the item, creative tab and loot modifier serializer are registered under the
 * loot_chest_item namespace.
 */
package com.zaldator.loot_chest_item;

import static com.zaldator.loot_chest_item.TestHost.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.config.DuplicationConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startInEmptyGameFolderWritesDefaultConfigsAndRegistersEntries() throws Exception {
        // No names or contents are passed, so the config folder starts empty.
        Path config = TestHost.start();

        assertTrue(Files.exists(config.resolve("loot_chest_items.toml")));
        assertTrue(Files.exists(config.resolve("loot_chest_duplication.toml")));
        assertEquals(0xCC6600, ConfigManager.getColorForLootTable("minecraft:chests/abandoned_mineshaft"));
        assertEquals(0.06, DuplicationConfig.getChance("minecraft:chests/abandoned_mineshaft"));
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("loot_chest_item:loot_chest_item")));
        assertNotNull(Registries.f_279569_.getValue(id("loot_chest_item:loot_chest_tab")));
        assertNotNull(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(id("loot_chest_item:duplicate_chest")));
    }
}
