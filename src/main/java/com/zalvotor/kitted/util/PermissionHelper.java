package com.zalvotor.kitted.util;

import net.minecraft.server.level.ServerPlayer;

public final class PermissionHelper {
    /**
     * The level vanilla's operator commands ask for. Every operator has it, whatever
     * op-permission-level the server gives them.
     */
    private static final int OPERATOR_LEVEL = 2;

    private PermissionHelper() {
    }

    public static boolean isOperator(ServerPlayer player) {
        return player.hasPermissions(OPERATOR_LEVEL);
    }
}
