// Stand-in for Minecraft's PlayerList, not the game: the players online and the operators. See
// README.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElse(null);
    }

    public void op(UUID id) {
        // The game also sends the player the new level; this only records the id.
        ops.add(id);
    }

    public void deop(UUID id) {
        ops.remove(id);
    }

    public boolean isOp(UUID id) {
        return ops.contains(id);
    }
}
