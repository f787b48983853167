// Stand-in for Minecraft's NbtOps, not the game: see README.
package net.minecraft.nbt;

public final class NbtOps {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }
}
