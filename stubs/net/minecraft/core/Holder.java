// Stand-in for Minecraft's Holder, not the game: see README.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
