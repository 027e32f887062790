/*
 * Registers one creative tab whose icon is the loot chest item and whose contents come from
 * ConfigManager: one stack per loot table id in the color map, each made by
 * LootChestItem.createForLootTable.
 */
package com.zaldator.loot_chest_item;

import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.item.LootChestItem;
import com.zaldator.loot_chest_item.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, LootChestItemMod.MOD_ID);

    public static final RegistryObject<CreativeModeTab> LOOT_CHEST_TAB =
            CREATIVE_TABS.register("loot_chest_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.loot_chest_item"))
                    .m_257737_(() -> new ItemStack(ModItems.LOOT_CHEST_ITEM.get()))
                    .m_257501_((parameters, output) -> {
                        // Iterates a fresh HashMap copy, so tab order follows hash order rather
                        // than file order; an id with no config entry never appears, and an empty
                        // map leaves the tab without items.
                        for (String lootTableId : ConfigManager.getAllLootTables().keySet()) {
                            output.m_246342_(LootChestItem.createForLootTable(lootTableId));
                        }
                    }).m_257652_());
}
