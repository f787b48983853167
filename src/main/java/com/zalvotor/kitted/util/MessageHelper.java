/*
 * Sends a player one system chat line coloured by kind: green for success, yellow for a warning
 * and red for an error. The three public methods differ only in the colour they pass to send,
 * which styles the literal text.
 */
package com.zalvotor.kitted.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static void sendSuccess(ServerPlayer player, String message) {
        send(player, message, ChatFormatting.GREEN);
    }

    public static void sendWarning(ServerPlayer player, String message) {
        send(player, message, ChatFormatting.YELLOW);
    }

    public static void sendError(ServerPlayer player, String message) {
        send(player, message, ChatFormatting.RED);
    }

    private static void send(ServerPlayer player, String message, ChatFormatting color) {
        player.sendSystemMessage(Component.literal(message).withStyle(color));
    }
}
