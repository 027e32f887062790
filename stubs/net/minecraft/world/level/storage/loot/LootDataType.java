// Stand-in for Minecraft's LootDataType: the kinds of loot data, of which the mod asks for tables.
package net.minecraft.world.level.storage.loot;

public class LootDataType {
    public static final LootDataType f_278413_ = new LootDataType();
}
