/*
 * Confirmation screen for deleting one kit, identified by id. Confirming deletes it and returns to
 * the first page of the kit list; cancelling returns to the manage screen of the same kit.
 */
package com.zalvotor.kitted.gui;

import com.zalvotor.kitted.kit.KitStorage;
import com.zalvotor.kitted.util.MessageHelper;
import com.zalvotor.kitted.util.SoundHelper;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

class KitDeleteConfirmGui extends KittedMenu {
    private final UUID kitId;

    KitDeleteConfirmGui(int syncId, ServerPlayer player, UUID kitId) {
        super(syncId, player);
        this.kitId = kitId;
        SoundHelper.open(player);
        render();
    }

    private void render() {
        fillBorder(GuiItem.button(Items.BLACK_STAINED_GLASS_PANE, GuiItem.name(" ", ChatFormatting.DARK_GRAY)));
        setButton(21, GuiItem.button(Items.LIME_CONCRETE, GuiItem.name("Confirm Delete", ChatFormatting.GREEN)), () -> {
            // Deletion comes before the list is reopened, so the rebuilt list no longer shows the
            // kit.
            KitStorage.delete(kitId);
            SoundHelper.delete(player);
            MessageHelper.sendSuccess(player, "Kit deleted.");
            KitGuiManager.openMain(player, 0);
        });
        setButton(23, GuiItem.button(Items.RED_CONCRETE, GuiItem.name("Cancel", ChatFormatting.RED)), () -> {
            SoundHelper.cancel(player);
            // Returns by id, so the manage screen looks the kit up again.
            KitGuiManager.openManage(player, kitId);
        });
    }
}
