/*
 * A global loot modifier that can add a loot chest item for the loot table being rolled. It adds
 * one only when duplication is enabled, ConfigManager accepts the table, and a random draw falls
 * below that table's configured chance. Each early return leaves the generated loot unchanged. The
 * codec is what ModLootModifiers registers.
 */
package com.zaldator.loot_chest_item.loot;

import com.google.common.base.Suppliers;
import com.zaldator.loot_chest_item.config.ConfigManager;
import com.zaldator.loot_chest_item.config.DuplicationConfig;
import com.zaldator.loot_chest_item.item.LootChestItem;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class LootChestDuplicationModifier extends LootModifier {

    /**
     * Memoized, so the codec is built once, and the registered instance and the one returned by
     * codec() are the same.
     */
    public static final Supplier<Codec<LootChestDuplicationModifier>> CODEC = Suppliers.memoize(() ->
            RecordCodecBuilder.create(inst -> codecStart(inst).apply(inst, LootChestDuplicationModifier::new))
    );

    public LootChestDuplicationModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (!DuplicationConfig.isEnabled()) {
            return generatedLoot;
        }

        // A context that is not tied to a named table has no id and is skipped.
        ResourceLocation lootTableId = context.getQueriedLootTableId();
        if (lootTableId == null) {
            return generatedLoot;
        }

        String lootTableIdStr = lootTableId.toString();

        // Only loot tables accepted by the config
        if (!ConfigManager.isValidLootTable(lootTableIdStr)) {
            return generatedLoot;
        }

        // A chance of zero or less disables the table without drawing a random number.
        double chance = DuplicationConfig.getChance(lootTableIdStr);
        if (chance <= 0) {
            return generatedLoot;
        }

        // The draw comes from the context's own random source: with a chance of 0.25, a draw of
        // 0.1 adds a chest and 0.4 does not.
        if (context.m_230907_().m_188500_() < chance) {
            // The added chest stores the same table id, so opening it rolls this table again.
            generatedLoot.add(LootChestItem.createForLootTable(lootTableIdStr));
        }

        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
