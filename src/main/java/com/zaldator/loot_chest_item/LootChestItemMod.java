package com.zaldator.loot_chest_item;

import com.zaldator.loot_chest_item.client.ModItemColors;
import com.zaldator.loot_chest_item.config.AutoLootTableGenerator;
import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.config.DuplicationConfig;
import com.zaldator.loot_chest_item.item.ModItems;
import com.zaldator.loot_chest_item.loot.ModLootModifiers;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(LootChestItemMod.MOD_ID)
public class LootChestItemMod {
    public static final String MOD_ID = "loot_chest_item";
    public static final Logger LOGGER = LoggerFactory.getLogger(LootChestItemMod.class);

    public LootChestItemMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Loaded first so the color map is filled before anything that reads it, such as the
        // creative tab's item list.
        ConfigManager.loadConfig();

        // The auto-generate flag read here later decides, at server start, whether
        // AutoLootTableGenerator writes anything.
        DuplicationConfig.loadConfig();

        ModLootModifiers.register(modEventBus);

        ModItems.ITEMS.register(modEventBus);

        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);

        // Item colors exist only on the client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.register(ModItemColors.class);
        }

        AutoLootTableGenerator.register();
    }
}
