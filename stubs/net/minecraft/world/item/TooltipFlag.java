// Stand-in for Minecraft's TooltipFlag: the tooltip's detail setting.
package net.minecraft.world.item;

public interface TooltipFlag {
}
