// Stand-in for Minecraft's ContainerLevelAccess, not the game: see README.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() { };
}
