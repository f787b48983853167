// Stand-in for Minecraft's RegistryAccess, not the game: it holds no registries. See README.
package net.minecraft.core;

public interface RegistryAccess {
}
