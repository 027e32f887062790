/*
 * Registers the duplication modifier's codec under the name "duplicate_chest", which loot modifier
 * data files use to refer to LootChestDuplicationModifier.
 */
package com.zaldator.loot_chest_item.loot;

import com.zaldator.loot_chest_item.LootChestItemMod;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, LootChestItemMod.MOD_ID);

    /**
     * The registered entry is the memoized CODEC supplier itself, so the registry holds the same
     * instance that the modifier's codec() returns.
     */
    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> DUPLICATE_CHEST =
            LOOT_MODIFIER_SERIALIZERS.register("duplicate_chest", LootChestDuplicationModifier.CODEC);

    /**
     * Must be called with the mod event bus during setup; otherwise the serializer is never
     * registered and data that names it cannot load.
     */
    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
