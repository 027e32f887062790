// Stand-in for Minecraft's LootTable: gives a copy of each of its stacks, run through the global loot modifiers.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(null, List.of());
    private final ResourceLocation id;
    private final List<ItemStack> stacks;

    public LootTable(ResourceLocation id, List<ItemStack> stacks) {
        this.id = id;
        this.stacks = stacks;
    }

    public void m_287276_(LootParams params, long seed, Consumer<ItemStack> output) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // Each listed stack comes out on every roll, without its tag, where Minecraft rolls pools
        // at random.
        for (ItemStack stack : stacks) {
            loot.add(new ItemStack(stack.getItem(), stack.getCount()));
        }
        LootContext context = new LootContext(new RandomSource(seed), id);
        for (IGlobalLootModifier modifier : params.level().m_7654_().lootModifiers) {
            loot = modifier.apply(loot, context);
        }
        loot.forEach(output);
    }
}
