// Stand-in for Minecraft's CommandSourceStack, not the game: see README.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
