/*
 * Screen for saving the player's current inventory as a new kit, with a logo and a name chosen
 * first. Every button that changes a setting reopens the screen through KitGuiManager.openCreate,
 * so a fresh instance is built and only the pending name is carried over. The logo is read again
 * from the held item each time. Saving captures the inventory, stores the kit and closes the
 * screen.
 */
package com.zalvotor.kitted.gui;

import com.zalvotor.kitted.kit.InventorySnapshot;
import com.zalvotor.kitted.kit.Kit;
import com.zalvotor.kitted.kit.KitStorage;
import com.zalvotor.kitted.util.MessageHelper;
import com.zalvotor.kitted.util.SoundHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CreateKitGui extends KittedMenu {
    private final String pendingName;
    private ItemStack logo;

    CreateKitGui(int syncId, ServerPlayer player, String pendingName) {
        super(syncId, player);
        // A null name becomes empty, which displayName then shows as "New Kit".
        this.pendingName = pendingName == null ? "" : pendingName.trim();
        // copyWithCount(1) gives a separate one-item stack, so a held stack of 64 diamonds makes a
        // single-diamond logo; an empty hand falls back to a chest.
        this.logo = player.getMainHandItem().isEmpty() ? new ItemStack(Items.CHEST) : player.getMainHandItem().copyWithCount(1);
        SoundHelper.open(player);
        render();
    }

    private void render() {
        fillBorder(GuiItem.button(Items.BLACK_STAINED_GLASS_PANE, GuiItem.name(" ", ChatFormatting.DARK_GRAY)));

        setButton(21, GuiItem.named(logo, GuiItem.name("Kit Logo", ChatFormatting.AQUA), GuiItem.lore("Uses a copy of your held item.")), () -> {
            ItemStack hand = player.getMainHandItem();
            logo = hand.isEmpty() ? new ItemStack(Items.CHEST) : hand.copyWithCount(1);
            SoundHelper.click(player);
            KitGuiManager.openCreate(player, pendingName);
        });

        setButton(23, GuiItem.button(Items.NAME_TAG, GuiItem.name("Kit Name: " + displayName(), ChatFormatting.YELLOW), GuiItem.lore("Click to edit the kit name.")), () -> {
            SoundHelper.rename(player);
            // The callback reopens this screen with the typed name, which NameInputGui has already
            // trimmed; a blank result shows as "New Kit" again.
            KitGuiManager.openNameInput(player, "Kit Name", displayName(), name -> KitGuiManager.openCreate(player, name));
        });

        setButton(30, GuiItem.button(Items.LIME_CONCRETE, GuiItem.name("Save Kit", ChatFormatting.GREEN)), this::saveKit);
        setButton(32, GuiItem.button(Items.RED_CONCRETE, GuiItem.name("Cancel", ChatFormatting.RED)), () -> {
            SoundHelper.cancel(player);
            KitGuiManager.openMain(player, 0);
        });
    }

    private String displayName() {
        return pendingName.isBlank() ? "New Kit" : pendingName;
    }

    private void saveKit() {
        String name = displayName().trim();
        if (name.isBlank()) {
            MessageHelper.sendError(player, "Please choose a name before saving this kit.");
            SoundHelper.error(player);
            return;
        }
        if (KitStorage.nameExists(name, new UUID(0L, 0L))) {
            MessageHelper.sendError(player, "A kit with this name already exists.");
            SoundHelper.error(player);
            return;
        }
        // An empty inventory is still saved; the player only gets a warning.
        List<ItemStack> snapshot = InventorySnapshot.capture(player);
        if (InventorySnapshot.isEmpty(snapshot)) {
            MessageHelper.sendWarning(player, "Saved an empty kit.");
        }
        KitStorage.add(Kit.create(name, logo, snapshot));
        SoundHelper.save(player);
        player.closeContainer();
        MessageHelper.sendSuccess(player, "Kit saved: " + name);
    }
}
