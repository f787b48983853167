/*
 * Static entry points that open each kit screen for a player. Each one wraps a constructor in a
 * SimpleMenuProvider, so the server supplies the sync id while the title is set here. Callers move
 * between screens by calling these methods from button actions.
 */
package com.zalvotor.kitted.gui;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;

public final class KitGuiManager {
    private KitGuiManager() {
    }

    public static void openMain(ServerPlayer player, int page) {
        open(player, Component.literal("Kitted"), syncId -> new MainKittedGui(syncId, player, page));
    }

    public static void openCreate(ServerPlayer player, String pendingName) {
        open(player, Component.literal("Create Kit"), syncId -> new CreateKitGui(syncId, player, pendingName));
    }

    public static void openManage(ServerPlayer player, UUID kitId) {
        open(player, Component.literal("Manage Kit"), syncId -> new KitManageGui(syncId, player, kitId));
    }

    public static void openDeleteConfirm(ServerPlayer player, UUID kitId) {
        open(player, Component.literal("Delete Kit?"), syncId -> new KitDeleteConfirmGui(syncId, player, kitId));
    }

    public static void openNameInput(ServerPlayer player, String title, String initialName, Consumer<String> callback) {
        // Built directly rather than through open, because NameInputGui extends AnvilMenu and
        // MenuFactory can only return a KittedMenu.
        player.openMenu(new SimpleMenuProvider((syncId, inventory, ignored) -> new NameInputGui(syncId, player, initialName, callback), Component.literal(title)));
    }

    private static void open(ServerPlayer player, Component title, MenuFactory factory) {
        player.openMenu(new SimpleMenuProvider((syncId, inventory, ignored) -> factory.create(syncId), title));
    }

    /**
     * Lets open build any KittedMenu from the sync id alone; the other arguments are captured by
     * the caller's lambda.
     */
    private interface MenuFactory {
        KittedMenu create(int syncId);
    }
}
