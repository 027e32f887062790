// Stand-in for Minecraft's LootContextParamSet: the kind of roll.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
