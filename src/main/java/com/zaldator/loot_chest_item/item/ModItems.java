/*
 * Registers the loot chest item under the mod id so that LootChestItem.createForLootTable can
 * reach it through LOOT_CHEST_ITEM.
 */
package com.zaldator.loot_chest_item.item;

import com.zaldator.loot_chest_item.LootChestItemMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, LootChestItemMod.MOD_ID);

    /**
     * The supplier runs only when the registry fires, so LOOT_CHEST_ITEM.get() fails if called
     * before that.
     */
    public static final RegistryObject<LootChestItem> LOOT_CHEST_ITEM = ITEMS.register(
            "loot_chest_item",
            () -> new LootChestItem(new Item.Properties().m_41487_(64))
    );
}
