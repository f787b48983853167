// Stand-in for Minecraft's SoundEvent, not the game: see README.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
