/*
 * After the server starts, writes loot_chest_items-auto.toml listing each chests/ loot table the
 * server knows that the manual file does not name, each with a color derived from its id.
 * register() subscribes the class to the Forge bus, and onServerStarted runs doGenerate and logs
 * any failure. A file is written only when auto-generation is enabled and no populated auto file
 * exists. ConfigManager reads it only at mod construction, so new entries take effect on the next
 * launch.
 */
package com.zaldator.loot_chest_item.config;

import com.zaldator.loot_chest_item.LootChestItemMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public class AutoLootTableGenerator {

    private static final Path AUTO_CONFIG_PATH =
            FMLPaths.CONFIGDIR.get().resolve("loot_chest_items-auto.toml");

    public static void register() {
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: registering ServerStartedEvent listener");
        MinecraftForge.EVENT_BUS.register(AutoLootTableGenerator.class);
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: ServerStartedEvent fired");
        // Any exception is caught and logged so a failure here never propagates out of the server
        // start event.
        try {
            doGenerate(event);
        } catch (Exception e) {
            LootChestItemMod.LOGGER.error("AutoLootTableGenerator: generation failed", e);
        }
    }

    private static void doGenerate(ServerStartedEvent event) {
        // 检查配置开关
        boolean autoGenEnabled = DuplicationConfig.isAutoGenerateEnabled();
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: auto_generate_loot_list = {}", autoGenEnabled);
        if (!autoGenEnabled) {
            LootChestItemMod.LOGGER.info("AutoLootTableGenerator: disabled by config, skipping");
            return;
        }

        // 检查自动生成文件是否已存在且非空
        boolean fileExists = Files.exists(AUTO_CONFIG_PATH);
        // The content check runs only when the file exists; a blank file or one without any ` = "`
        // entry counts as absent and is overwritten below.
        boolean fileHasContent = fileExists && isAutoFileExistsAndNonEmpty();
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: auto file exists={}, hasContent={}", fileExists, fileHasContent);
        if (fileHasContent) {
            LootChestItemMod.LOGGER.info("AutoLootTableGenerator: auto file already exists, skipping");
            return;
        }

        // 从服务端 LootDataManager 获取当前会话可用的战利品表 ID
        LootDataManager lootData = event.getServer().m_278653_();
        Collection<ResourceLocation> allKeys = lootData.m_278706_(LootDataType.f_278413_);
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: total loot tables = {}", allKeys.size());

        // 过滤 chests/，排除用户手动配置的 key
        Set<String> manualKeys = ConfigManager.getManualKeys();
        // LinkedHashSet keeps the server's key order in the written file and drops repeats.
        Set<String> chestLootTables = new LinkedHashSet<>();
        int skippedByManual = 0;
        for (ResourceLocation id : allKeys) {
            // Only the path part is tested, so any namespace qualifies: mymod:chests/tower is
            // kept, minecraft:entities/zombie is not.
            if (id.m_135815_().startsWith("chests/")) {
                String fullId = id.toString();
                // Ids already in the manual file are left out so that file stays their only
                // source.
                if (manualKeys.contains(fullId)) {
                    skippedByManual++;
                    continue;
                }
                chestLootTables.add(fullId);
            }
        }
        LootChestItemMod.LOGGER.info("AutoLootTableGenerator: chests/ loot tables = {}, skipped (manual) = {}",
                chestLootTables.size(), skippedByManual);

        // Nothing is written here, so the next server start tries again.
        if (chestLootTables.isEmpty()) {
            LootChestItemMod.LOGGER.warn("AutoLootTableGenerator: no chests/ loot tables found, skipping");
            return;
        }

        // 生成确定性颜色并写入 TOML
        StringBuilder sb = new StringBuilder();
        sb.append("# 自动生成的战利品表颜色配置（由 loot_chest_item 模组自动生成）\n");
        sb.append("# 删除此文件后重启游戏将重新生成\n");
        sb.append("# 如需手动覆盖某个战利品表的颜色，请在 loot_chest_items.toml 中添加对应条目\n\n");

        // Each line is a quoted id and a quoted six-digit hex string, such as "mymod:chests/tower"
        // = "0x50A0FF", the form isAutoFileExistsAndNonEmpty looks for and parseColor accepts.
        for (String lootTableId : chestLootTables) {
            int color = generateColor(lootTableId);
            String hexColor = String.format("0x%06X", color);
            sb.append("\"").append(lootTableId).append("\" = \"").append(hexColor).append("\"\n");
        }

        try {
            Files.createDirectories(AUTO_CONFIG_PATH.getParent());
            Files.writeString(AUTO_CONFIG_PATH, sb.toString());
            LootChestItemMod.LOGGER.info("AutoLootTableGenerator: SUCCESS — {} chest entries written to {}",
                    chestLootTables.size(), AUTO_CONFIG_PATH);
        } catch (IOException e) {
            LootChestItemMod.LOGGER.error("AutoLootTableGenerator: failed to write file", e);
        }
    }

    /**
     * Returns true only if the trimmed text is non-empty and holds at least one ` = "` pair; a
     * read error returns false, which lets doGenerate rewrite the file.
     */
    private static boolean isAutoFileExistsAndNonEmpty() {
        try {
            String content = Files.readString(AUTO_CONFIG_PATH).trim();
            return !content.isEmpty() && content.contains(" = \"");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 基于 loot_table ID (namespace:path) 哈希的确定性颜色
     * 使用黄金比例常数打散哈希，每个颜色通道下限为 80
     */
    private static int generateColor(String lootTableId) {
        // Red is bits 16-23 of the string hash, green bits 8-15 of the multiplied hash, blue an
        // XOR of both shifted values; each is masked to 0-255 then raised to at least 80, so a
        // channel byte of 0x20 becomes 0x50 and the result always fits 0xRRGGBB. The multiply
        // wraps in 32-bit arithmetic, so the color depends only on the id string.
        int h1 = lootTableId.hashCode();
        int h2 = h1 * 0x9E3779B9;
        int r = Math.max((h1 >> 16) & 0xFF, 80);
        int g = Math.max((h2 >> 8) & 0xFF, 80);
        int b = Math.max((h1 >> 8 ^ h2 >> 16) & 0xFF, 80);
        return (r << 16) | (g << 8) | b;
    }
}
