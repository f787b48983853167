// Stand-in for Minecraft's RegistryOps, not the game: the stand-in's codecs look items up by id
// and need no registries from it. See README.
package net.minecraft.resources;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class RegistryOps<T> {
    private RegistryOps() {
    }

    public static RegistryOps<Tag> create(NbtOps delegate, RegistryAccess registries) {
        return new RegistryOps<>();
    }
}
