package com.zaldator.loot_chest_item.client;

import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.item.LootChestItem;
import com.zaldator.loot_chest_item.item.ModItems;

import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Tints layer 0 of each chest with the color configured for its loot table. Client only.
 */
public class ModItemColors {

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Other tint indexes get -1, which means no tint.
        event.register((stack, tintIndex) -> tintIndex == 0
                        ? ConfigManager.getColorForLootTable(LootChestItem.getLootTableId(stack)) : -1,
                ModItems.LOOT_CHEST_ITEM.get());
    }
}
