package com.zaldator.loot_chest_item.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.zaldator.loot_chest_item.LootChestItemMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigManager {

    private static final Path CONFIG_PATH =
            FMLPaths.CONFIGDIR.get().resolve("loot_chest_items.toml");

    private static final Path AUTO_CONFIG_PATH =
            FMLPaths.CONFIGDIR.get().resolve("loot_chest_items-auto.toml");

    /**
     * Filled only by loadConfig and mergeAutoEntries; keys are full ids such as
     * minecraft:chests/ancient_city, and values are 0xRRGGBB ints.
     */
    private static final Map<String, Integer> LOOT_TABLE_COLORS = new HashMap<>();

    // 默认颜色（白色）
    private static final int DEFAULT_COLOR = 0xFFFFFF;

    public static void loadConfig() {
        // Clearing first makes a repeated call rebuild the map instead of mixing in entries from
        // an earlier load.
        LOOT_TABLE_COLORS.clear();
        LootChestItemMod.LOGGER.info("ConfigManager: loadConfig() start");

        if (!Files.exists(CONFIG_PATH)) {
            createDefaultConfig();
        }

        // 第一步：加载用户手动配置（优先级高）
        loadTomlEntries(CONFIG_PATH);
        LootChestItemMod.LOGGER.info("ConfigManager: manual entries loaded, total={}", LOOT_TABLE_COLORS.size());

        // 第二步：合并自动生成配置（既有条目不被覆盖）
        if (Files.exists(AUTO_CONFIG_PATH)) {
            LootChestItemMod.LOGGER.info("ConfigManager: auto config found at {}, loading...", AUTO_CONFIG_PATH);
            loadTomlEntriesIfAbsent(AUTO_CONFIG_PATH);
            LootChestItemMod.LOGGER.info("ConfigManager: after auto merge, total={}", LOOT_TABLE_COLORS.size());
        } else {
            LootChestItemMod.LOGGER.info("ConfigManager: auto config NOT found at {}", AUTO_CONFIG_PATH);
        }
    }

    /**
     * 合并自动生成配置文件中尚未存在的条目
     */
    public static void mergeAutoEntries() {
        // Unlike loadConfig this does not clear the map, so it only adds auto ids missing from
        // what is already loaded.
        if (Files.exists(AUTO_CONFIG_PATH)) {
            loadTomlEntriesIfAbsent(AUTO_CONFIG_PATH);
        }
    }

    /**
     * 获取用户手动配置的 key 集合（读取原始文件，用于自动生成时排除）
     */
    public static Set<String> getManualKeys() {
        Set<String> keys = new LinkedHashSet<>();
        if (!Files.exists(CONFIG_PATH)) return keys;
        // Reads the manual file rather than the map, because after the merge the map also holds
        // auto ids and would exclude all of them from regeneration. A load failure returns
        // whatever keys were gathered, normally none.
        try (FileConfig config = FileConfig.of(CONFIG_PATH, TomlFormat.instance())) {
            config.load();
            for (Config.Entry entry : config.entrySet()) {
                keys.add(entry.getKey());
            }
        } catch (Exception e) {
            // 文件读取失败时返回空集合
        }
        return keys;
    }

    private static void loadTomlEntries(Path path) {
        try (FileConfig config = FileConfig.of(path, TomlFormat.instance())) {
            config.load();
            for (Config.Entry entry : config.entrySet()) {
                String lootTableId = entry.getKey();
                Object value = entry.getValue();
                // Non-string values such as a bare number are skipped; a string that fails to
                // parse still gets an entry, set to white.
                if (value instanceof String colorStr) {
                    int color = parseColor(colorStr);
                    LOOT_TABLE_COLORS.put(lootTableId, color);
                }
            }
        } catch (Exception e) {
            // A load error is only printed; startup continues without manual colors and the auto
            // file can still supply them.
            e.printStackTrace();
        }
    }

    private static void loadTomlEntriesIfAbsent(Path path) {
        try (FileConfig config = FileConfig.of(path, TomlFormat.instance())) {
            config.load();
            int skipped = 0;
            int added = 0;
            for (Config.Entry entry : config.entrySet()) {
                String lootTableId = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String colorStr) {
                    int color = parseColor(colorStr);
                    // An id already present, from the manual file or an earlier merge, is counted
                    // as skipped and keeps its color.
                    if (LOOT_TABLE_COLORS.containsKey(lootTableId)) {
                        skipped++;
                    } else {
                        LOOT_TABLE_COLORS.put(lootTableId, color);
                        added++;
                    }
                }
            }
            LootChestItemMod.LOGGER.info("ConfigManager: auto merge done — {} added, {} skipped (already in manual)", added, skipped);
        } catch (Exception e) {
            LootChestItemMod.LOGGER.error("ConfigManager: failed to load auto config from {}", path, e);
        }
    }

    private static void createDefaultConfig() {
        // Written only when the manual file is missing, so user edits are never replaced; its keys
        // are then excluded from auto-generation.
        String defaultContent = """
            # 战利品表ID = RGB颜色 (支持 0xRRGGBB 或 #RRGGBB)
            "minecraft:chests/abandoned_mineshaft" = "0xCC6600"
            "minecraft:chests/ancient_city" = "0x0f7c93"
            "minecraft:chests/bastion_treasure" = "0x994C00"
            "minecraft:chests/buried_treasure" = "0xCCCC00"
            "minecraft:chests/desert_pyramid" = "0xFFFF00"
            "minecraft:chests/end_city_treasure" = "0xb876c6"
            "minecraft:chests/igloo_chest" = "0xFFFFFF"
            "minecraft:chests/jungle_temple" = "0x00CC00"
            
            "minecraft:chests/nether_bridge" = "0x990000"
            "minecraft:chests/pillager_outpost" = "0x808080"
            "minecraft:chests/ruined_portal" = "0x79004D"
            
            "minecraft:chests/shipwreck_supply" = "0x0080FF"
            "minecraft:chests/shipwreck_treasure" = "0x66B2FF"
            "minecraft:chests/simple_dungeon" = "0x4C9900"
            
            "minecraft:chests/stronghold_library" = "0xF3B436"
            
            "minecraft:chests/underwater_ruin_big" = "0x3333FF"
            
            "minecraft:chests/village/village_armorer" = "0x00FF00"
            "minecraft:chests/village/village_butcher" = "0x00FF00"
            "minecraft:chests/village/village_cartographer" = "0x00FF00"
            "minecraft:chests/village/village_desert_house" = "0x00FF00"
            "minecraft:chests/village/village_fisher" = "0x00FF00"
            "minecraft:chests/village/village_fletcher" = "0x00FF00"
            "minecraft:chests/village/village_mason" = "0x00FF00"
            "minecraft:chests/village/village_plains_house" = "0x00FF00"
            "minecraft:chests/village/village_savanna_house" = "0x00FF00"
            "minecraft:chests/village/village_shepherd" = "0x00FF00"
            "minecraft:chests/village/village_snowy_house" = "0x00FF00"
            "minecraft:chests/village/village_taiga_house" = "0x00FF00"
            "minecraft:chests/village/village_tannery" = "0x00FF00"
            "minecraft:chests/village/village_temple" = "0x00FF00"
            "minecraft:chests/village/village_toolsmith" = "0x00FF00"
            "minecraft:chests/village/village_weaponsmith" = "0x00FF00"
            
            "minecraft:chests/woodland_mansion" = "0x00CC00"
            """;

        try {
            Files.writeString(CONFIG_PATH, defaultContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0x or 0X goes through Integer.decode, while # and bare text are read as base 16: "#FF8800"
     * and "FF8800" both give 0xFF8800, and "orange" throws and falls back to white 0xFFFFFF.
     */
    private static int parseColor(String colorStr) {
        try {
            if (colorStr.startsWith("0x") || colorStr.startsWith("0X")) {
                return Integer.decode(colorStr);
            } else if (colorStr.startsWith("#")) {
                return Integer.parseInt(colorStr.substring(1), 16);
            } else {
                return Integer.parseInt(colorStr, 16);
            }
        } catch (NumberFormatException e) {
            return DEFAULT_COLOR;
        }
    }

    /**
     * Unknown ids get white rather than an error; isValidLootTable is what tells a configured
     * white apart from an unknown id.
     */
    public static int getColorForLootTable(String lootTableId) {
        return LOOT_TABLE_COLORS.getOrDefault(lootTableId, DEFAULT_COLOR);
    }

    public static boolean isValidLootTable(String lootTableId) {
        return LOOT_TABLE_COLORS.containsKey(lootTableId);
    }

    /**
     * Returns a copy, so callers can iterate or change it without touching the shared map.
     */
    public static Map<String, Integer> getAllLootTables() {
        return new HashMap<>(LOOT_TABLE_COLORS);
    }
}
