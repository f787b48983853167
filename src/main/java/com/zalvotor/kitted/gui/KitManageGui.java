/*
 * Screen for one stored kit, looked up by id each time it is built. It shows the kit's logo and
 * offers renaming, a new logo, deletion and a way back to the list. Each change is made on the Kit
 * object and followed by KitStorage.save, and the screen is then reopened so it shows the new
 * state. Deletion goes through a separate confirmation screen.
 */
package com.zalvotor.kitted.gui;

import com.zalvotor.kitted.kit.Kit;
import com.zalvotor.kitted.kit.KitStorage;
import com.zalvotor.kitted.util.MessageHelper;
import com.zalvotor.kitted.util.SoundHelper;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class KitManageGui extends KittedMenu {
    private final UUID kitId;

    KitManageGui(int syncId, ServerPlayer player, UUID kitId) {
        super(syncId, player);
        this.kitId = kitId;
        SoundHelper.open(player);
        render();
    }

    private void render() {
        fillBorder(GuiItem.button(Items.BLACK_STAINED_GLASS_PANE, GuiItem.name(" ", ChatFormatting.DARK_GRAY)));
        Optional<Kit> maybeKit = KitStorage.byId(kitId);
        // Covers a kit deleted after this screen was requested. The player is told and no buttons
        // are set; stillValid closes the screen once it is open.
        if (maybeKit.isEmpty()) {
            MessageHelper.sendError(player, "That kit no longer exists.");
            return;
        }
        Kit kit = maybeKit.get();

        // A null action makes this slot display-only, so clicking the logo does nothing.
        setButton(13, GuiItem.named(kit.logo(), GuiItem.name(kit.name(), ChatFormatting.AQUA), GuiItem.lore("Selected kit.")), null);
        setButton(20, GuiItem.button(Items.NAME_TAG, GuiItem.name("Rename Kit", ChatFormatting.YELLOW)), () -> rename(kit));
        setButton(22, GuiItem.button(Items.ITEM_FRAME, GuiItem.name("Change Logo", ChatFormatting.GREEN), GuiItem.lore("Uses a copy of your held item.")), () -> changeLogo(kit));
        setButton(24, GuiItem.button(Items.TNT, GuiItem.name("Delete Kit", ChatFormatting.RED)), () -> {
            SoundHelper.click(player);
            KitGuiManager.openDeleteConfirm(player, kitId);
        });
        setButton(40, GuiItem.button(Items.ARROW, GuiItem.name("Back", ChatFormatting.GRAY)), () -> {
            SoundHelper.click(player);
            KitGuiManager.openMain(player, 0);
        });
    }

    /**
     * Besides the operator check, the screen stays open only while a kit with this id is stored.
     */
    @Override
    public boolean stillValid(Player player) {
        // Closing while the menu is still being built would leave it open and empty.
        return super.stillValid(player) && KitStorage.byId(kitId).isPresent();
    }

    private void rename(Kit kit) {
        SoundHelper.rename(player);
        // The callback gets the name the anvil screen already trimmed and trims it again. On a
        // blank or taken name it reports the error and returns to this screen without changing
        // anything.
        KitGuiManager.openNameInput(player, "Rename Kit", kit.name(), name -> {
            String clean = name.trim();
            if (clean.isBlank()) {
                MessageHelper.sendError(player, "Please choose a name before saving this kit.");
                SoundHelper.error(player);
                KitGuiManager.openManage(player, kitId);
                return;
            }
            if (KitStorage.nameExists(clean, kitId)) {
                MessageHelper.sendError(player, "A kit with this name already exists.");
                SoundHelper.error(player);
                KitGuiManager.openManage(player, kitId);
                return;
            }
            // The Kit captured when the screen was built is changed in place and then
            // KitStorage.save is called; reopening afterwards rebuilds the screen with the new
            // name.
            kit.rename(clean);
            KitStorage.save();
            SoundHelper.rename(player);
            MessageHelper.sendSuccess(player, "Kit renamed.");
            KitGuiManager.openManage(player, kitId);
        });
    }

    private void changeLogo(Kit kit) {
        ItemStack hand = player.getMainHandItem();
        // With an empty hand the screen stays as it is; only the error is shown.
        if (hand.isEmpty()) {
            MessageHelper.sendError(player, "Hold an item to use it as the kit logo.");
            SoundHelper.error(player);
            return;
        }
        // As on creation, the logo is a one-item copy rather than the held stack itself.
        kit.setLogo(hand.copyWithCount(1));
        KitStorage.save();
        SoundHelper.save(player);
        MessageHelper.sendSuccess(player, "Kit logo changed.");
        KitGuiManager.openManage(player, kitId);
    }
}
