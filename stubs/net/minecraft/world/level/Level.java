// Stand-in for Minecraft's Level, not the game: a played sound is printed for each player standing
// where it plays. See README.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public final class Level {
    private final MinecraftServer server;

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player != except && player.blockPosition().equals(pos)) {
                System.out.println("[sound] " + sound.location() + " at " + player.getScoreboardName());
            }
        }
    }
}
