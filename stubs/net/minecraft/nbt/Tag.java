// Stand-in for Minecraft's NBT Tag, not the game: see README.
package net.minecraft.nbt;

public interface Tag {
    record StringTag(String value) implements Tag {
    }

    record LongTag(long value) implements Tag {
    }
}
