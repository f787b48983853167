// Stand-in for Minecraft's DataComponentType, not the game: a key for a stack's data. See README.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
