package com.zalvotor.kitted.util;

import net.minecraft.server.level.ServerPlayer;

public final class PermissionHelper {
    /**
     * The game-master level that vanilla's operator commands ask for; operators have it at the
     * default op-permission-level.
     */
    private static final int OPERATOR_LEVEL = 2;

    private PermissionHelper() {
    }

    public static boolean isOperator(ServerPlayer player) {
        return player.hasPermissions(OPERATOR_LEVEL);
    }
}
