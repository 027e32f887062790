/*
 * Defines a stackable chest item that stores a loot table id in its stack tag and, when used on
 * the server, rolls that table at the player's position. The generated items go to the player's
 * inventory or are dropped, and one chest is consumed. createForLootTable writes the id that
 * getLootTableId reads back, and both the display name and the use action depend on that id. The
 * item's display name is built from the id only when ConfigManager accepts it.
 */
package com.zaldator.loot_chest_item.item;

import com.zaldator.loot_chest_item.config.ConfigManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootChestItem extends Item {

    /**
     * Tag key that both createForLootTable and getLootTableId use, so these two must stay in sync.
     */
    public static final String TAG_LOOT_TABLE = "loot_table_id";

    public LootChestItem(Properties properties) {
        super(properties);
    }

    /**
     * Builds a fresh stack of the registered item with the given id stored under TAG_LOOT_TABLE;
     * ModItems must be registered before this is called.
     */
    public static ItemStack createForLootTable(String lootTableId) {
        ItemStack stack = new ItemStack(ModItems.LOOT_CHEST_ITEM.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(TAG_LOOT_TABLE, lootTableId);
        return stack;
    }

    public static String getLootTableId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag, or with no entry under the key, yields null, which every caller
        // here treats as "no loot table".
        if (tag != null && tag.m_128441_(TAG_LOOT_TABLE)) {
            return tag.m_128461_(TAG_LOOT_TABLE);
        }
        return null;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        String lootTableId = getLootTableId(stack);
        // Ids the config rejects fall back to the plain item name, even though use still rolls
        // them.
        if (lootTableId != null && ConfigManager.isValidLootTable(lootTableId)) {
            Component baseName = Component.m_237115_("item.loot_chest_item.loot_chest_item");
            // Only the colon is replaced, so "minecraft:chests/simple_dungeon" becomes the
            // translation key "minecraft_chests/simple_dungeon".
            String suffixKey = lootTableId.replace(':', '_');
            return Component.m_237110_("item.loot_chest_item.format", baseName, Component.m_237115_(suffixKey));
        }
        return super.m_7626_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The grey hint line is added before the parent's lines, so it is listed first.
        tooltip.add(Component.m_237115_("tooltip.loot_chest_item.text").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        String lootTableId = getLootTableId(stack);

        // The roll happens only in a server-side ServerLevel and only for tagged stacks; anything
        // else passes the stack through unchanged.
        if (lootTableId != null && !level.f_46443_ && level instanceof ServerLevel serverLevel) {
            ResourceLocation lootTableLoc = ResourceLocation.m_135820_(lootTableId);
            // An id that cannot be parsed gives null, and the chest is returned without being
            // consumed.
            if (lootTableLoc == null) {
                return InteractionResultHolder.m_19100_(stack);
            }

            LootTable lootTable = serverLevel.m_7654_().m_278653_().m_278676_(lootTableLoc);
            // If the lookup returns the f_79105_ table, no roll happens and the chest is kept.
            if (lootTable == LootTable.f_79105_) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Origin, opening entity and luck of the player
            LootParams.Builder paramsBuilder = new LootParams.Builder(serverLevel)
                    .m_287286_(LootContextParams.f_81460_, player.m_20182_())
                    .m_287286_(LootContextParams.f_81455_, player)
                    .m_287239_(player.m_36336_());

            // Roll with the chest parameter set
            LootParams params = paramsBuilder.m_287235_(LootContextParamSets.f_81411_);

            // A fresh seed from the level's random source lets repeated openings of the same table
            // differ.
            long seed = serverLevel.f_46441_.m_188505_();

            // Each rolled stack that the inventory cannot take is dropped in the world, so no loot
            // is lost.
            lootTable.m_287276_(params, seed, (ItemStack lootStack) -> {
                // Try to add to inventory, otherwise drop in world
                if (!player.m_36356_(lootStack)) {
                    player.m_36176_(lootStack, false);
                }
            });

            // Consume chest
            if (!player.m_150110_().f_35937_) {
                // One chest is removed per use unless the player's f_35937_ ability flag is set.
                stack.m_41774_(1);
            }

            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }
}
