/*
 * Paged list of stored kits, shown in the 28 inner slots of the bordered chest screen. The first
 * page gives its first slot to a button that opens the create screen, so it holds 27 kits and each
 * later page holds 28. A left-click on a kit closes the screen and starts loading it through
 * KitLoadAnimator. A right-click is routed by clicked to the kit's manage screen, and the arrow
 * buttons reopen the screen on the neighbouring page.
 */
package com.zalvotor.kitted.gui;

import com.zalvotor.kitted.kit.Kit;
import com.zalvotor.kitted.kit.KitLoadAnimator;
import com.zalvotor.kitted.kit.KitStorage;
import com.zalvotor.kitted.util.MessageHelper;
import com.zalvotor.kitted.util.PermissionHelper;
import com.zalvotor.kitted.util.SoundHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Items;

class MainKittedGui extends KittedMenu {
    /**
     * Rows 1 to 4 and columns 1 to 7 of the 9-wide grid, the area that fillBorder leaves free.
     */
    private static final int[] KIT_SLOTS = {
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34,
            37, 38, 39, 40, 41, 42, 43
    };
    private static final int PAGE_SIZE = KIT_SLOTS.length;

    MainKittedGui(int syncId, ServerPlayer player, int page) {
        super(syncId, player);
        SoundHelper.open(player);
        fillBorder(GuiItem.button(Items.BLACK_STAINED_GLASS_PANE, GuiItem.name(" ", ChatFormatting.DARK_GRAY)));
        render(page);
    }

    private void render(int page) {
        List<Kit> kits = KitStorage.all();
        // With 27 kits maxPage is 0, since they all fit on the first page; with 28 kits it is 1.
        int maxPage = Math.max(0, kits.size() / PAGE_SIZE);
        // Out-of-range pages are clamped, so asking for page 5 with 30 kits shows page 1.
        int safePage = Math.max(0, Math.min(page, maxPage));
        // The first page loses one slot to the "Create New Kit" button
        int start = safePage == 0 ? 0 : safePage * PAGE_SIZE - 1;

        if (safePage == 0) {
            setButton(KIT_SLOTS[0], GuiItem.button(Items.NETHER_STAR, GuiItem.name("Create New Kit", ChatFormatting.GREEN),
                    GuiItem.lore("Save your current inventory as a new kit."),
                    GuiItem.lore("Click to configure the kit.")), () -> {
                SoundHelper.click(player);
                KitGuiManager.openCreate(player, "New Kit");
            });
        }

        int slotOffset = safePage == 0 ? 1 : 0;
        // Page 1 starts at index 27 with no slot offset, so it shows kits 27 to 54. Page 0 shows
        // kits 0 to 26, starting from KIT_SLOTS[1].
        for (int i = 0; i + start < kits.size() && i + slotOffset < PAGE_SIZE; i++) {
            Kit kit = kits.get(start + i);
            int slot = KIT_SLOTS[i + slotOffset];
            setButton(slot, GuiItem.named(kit.logo(), GuiItem.name(kit.name(), ChatFormatting.AQUA),
                    GuiItem.lore("Left-click to load this kit."),
                    GuiItem.lore("Right-click to manage it.")), () -> {
                SoundHelper.click(player);
                if (player.containerMenu != null) {
                    player.closeContainer();
                }
                MessageHelper.sendSuccess(player, "Loading kit: " + kit.name());
                KitLoadAnimator.start(player, kit);
            });
        }

        if (safePage > 0) {
            setButton(45, GuiItem.button(Items.ARROW, GuiItem.name("Previous Page", ChatFormatting.YELLOW)), () -> {
                SoundHelper.click(player);
                KitGuiManager.openMain(player, safePage - 1);
            });
        }
        // The next page exists once the kits go past the last index this page can show,
        // (page+1)*28-1. That is 27 for page 0, so 28 kits are needed before the arrow appears.
        if ((safePage + 1) * PAGE_SIZE - 1 < kits.size()) {
            setButton(53, GuiItem.button(Items.ARROW, GuiItem.name("Next Page", ChatFormatting.YELLOW)), () -> {
                SoundHelper.click(player);
                KitGuiManager.openMain(player, safePage + 1);
            });
        }
    }

    @Override
    public void clicked(int slotIndex, int button, ContainerInput actionType, Player playerEntity) {
        // A right-click opens the manage screen of the kit whose displayed name matches, which
        // relies on names being unique. The nether star is skipped so the Create button never
        // matches. Like every click here, it is for operators only. Every other click goes to the
        // shared handler, where a left-click loads the kit.
        if (slotIndex >= 0 && slotIndex < SIZE && button == 1 && PermissionHelper.isOperator(player) && menuInventory.getItem(slotIndex).getItem() != Items.NETHER_STAR) {
            // Searches every stored kit, not only this page, and the first name match wins. A
            // right-click on an item that matches no kit, such as a page arrow, falls through to
            // the shared handler and runs that item's action.
            for (Kit kit : KitStorage.all()) {
                String custom = menuInventory.getItem(slotIndex).getHoverName().getString();
                if (custom.equals(kit.name())) {
                    SoundHelper.click(player);
                    KitGuiManager.openManage(player, kit.id());
                    return;
                }
            }
        }
        super.clicked(slotIndex, button, actionType, playerEntity);
    }
}
