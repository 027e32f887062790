// Stand-in for Minecraft's Level: its side, its random source and the items dropped into it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource(System.nanoTime());
    public final List<ItemStack> drops = new ArrayList<>();

    public Level(boolean isClientSide) {
        f_46443_ = isClientSide;
    }
}
