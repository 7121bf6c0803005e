// Stand-in for the game.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_GRAY, AQUA, RED }
