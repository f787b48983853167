// Stand-in for Minecraft's LevelResource, not the game: see README.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
