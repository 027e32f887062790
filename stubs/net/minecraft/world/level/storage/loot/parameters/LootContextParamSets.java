// Stand-in for Minecraft's LootContextParamSets: the chest roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet();
}
