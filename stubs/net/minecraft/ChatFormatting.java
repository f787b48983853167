// Stand-in for Minecraft's ChatFormatting, not the game: the colours the mod names. See README.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_GRAY, GRAY, GREEN, RED, YELLOW
}
