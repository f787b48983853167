// Stand-in for Minecraft's Player, not the game: what the mod asks of a player is on ServerPlayer.
// See README.
package net.minecraft.world.entity.player;

public abstract class Player {
}
