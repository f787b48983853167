// Stand-in for Minecraft's SoundSource, not the game: see README.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
