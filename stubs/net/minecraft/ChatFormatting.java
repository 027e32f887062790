// Stand-in for Minecraft's ChatFormatting: the one text style the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
