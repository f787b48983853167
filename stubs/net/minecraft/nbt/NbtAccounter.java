// Stand-in for Minecraft's NbtAccounter, not the game: the stand-in reads with no size quota. See
// README.
package net.minecraft.nbt;

public final class NbtAccounter {
    private NbtAccounter() {
    }

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter();
    }
}
