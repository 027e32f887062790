/*
 * Loads loot_chest_duplication.toml into static settings: an on/off switch, a default chance,
 * per-loot-table chances and the flag AutoLootTableGenerator checks. A default file is written
 * when none exists. Until loadConfig runs, the getters return the fields' initial values.
 */
package com.zaldator.loot_chest_item.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class DuplicationConfig {

    private static final Path CONFIG_PATH =
            FMLPaths.CONFIGDIR.get().resolve("loot_chest_duplication.toml");

    private static boolean enabled = false;
    private static double defaultChance = 0.025; // 默认 2.5%
    private static boolean autoGenerateLootList = true; // 默认开启

    private static final Map<String, Double> lootTableChances = new HashMap<>();

    public static void loadConfig() {
        if (!Files.exists(CONFIG_PATH)) {
            createDefaultConfig();
        }

        try (FileConfig config = FileConfig.of(CONFIG_PATH, TomlFormat.instance())) {
            config.load();

            // 读取主配置
            enabled = config.getOrElse("general.enabled", false);
            // Read as Number so a chance written as an integer, such as 1, still converts to a
            // double.
            defaultChance = config.<Number>getOrElse("general.default_chance", 0.025).doubleValue();
            autoGenerateLootList = config.getOrElse("general.auto_generate_loot_list", true);

            // 如果配置文件缺少该键，补全并持久化
            boolean needsSave = false;
            // A missing auto_generate_loot_list key is added as true and saved, so files without
            // it gain the option; other keys are not written back.
            if (!config.contains("general.auto_generate_loot_list")) {
                config.set("general.auto_generate_loot_list", true);
                needsSave = true;
            }
            if (needsSave) {
                config.save();
            }

            // 读取特定战利品表配置
            Object lootTablesConfig = config.get("loot_tables");
            // Only a [loot_tables] table is read, and only numeric values enter the map.
            if (lootTablesConfig instanceof Config subConfig) {
                for (Config.Entry entry : subConfig.entrySet()) {
                    String lootTableId = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Number num) {
                        lootTableChances.put(lootTableId, num.doubleValue());
                    }
                }
            }
        } catch (Exception e) {
            // After a load failure the fields keep their prior values, which on first load are
            // enabled false, chance 0.025 and auto-generation on.
            e.printStackTrace();
        }
    }

    private static void createDefaultConfig() {
        String defaultContent = """
                # 战利品箱套娃功能配置
                [general]
                # 是否启用套娃功能
                enabled = true
                # 默认概率（0.0~1.0），当具体战利品表未单独配置时使用
                default_chance = 0.075
                # 是否自动生成全局战利品箱id列表（依据所有已加载数据包中的 chests/ 战利品表自动生成 loot_chest_items-auto.toml）【需要进入一次世界之后重启游戏才生效】
                auto_generate_loot_list = true

                # 为特定战利品表单独设置概率（覆盖默认概率）
                [loot_tables]
                "minecraft:chests/abandoned_mineshaft" = 0.06
                "minecraft:chests/ancient_city" = 0.1
                """;
        try {
            Files.writeString(CONFIG_PATH, defaultContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAutoGenerateEnabled() {
        return autoGenerateLootList;
    }

    /**
     * An id without its own entry gets the general default; with the default file,
     * minecraft:chests/ancient_city gives 0.1 and any other unlisted id 0.075.
     */
    public static double getChance(String lootTableId) {
        return lootTableChances.getOrDefault(lootTableId, defaultChance);
    }
}
