/*
 * Base for the mod's six-row chest screens, where items in a 54-slot container act as buttons.
 * Subclasses place items with setButton and fillBorder. clicked runs the action stored for a slot
 * instead of moving items, so nothing can be taken out, and both clicking and keeping the screen
 * open require an operator.
 */
package com.zalvotor.kitted.gui;

import com.zalvotor.kitted.util.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

abstract class KittedMenu extends ChestMenu {
    static final int SIZE = 54;
    final ServerPlayer player;
    final SimpleContainer menuInventory;
    private final Map<Integer, Runnable> actions = new HashMap<>();

    KittedMenu(int syncId, ServerPlayer player) {
        this(syncId, player, new SimpleContainer(SIZE));
    }

    private KittedMenu(int syncId, ServerPlayer player, SimpleContainer inventory) {
        super(MenuType.GENERIC_9x6, syncId, player.getInventory(), inventory, 6);
        this.player = player;
        this.menuInventory = inventory;
    }

    /**
     * A null action only places the item; any action stored earlier for that slot stays.
     */
    void setButton(int slot, ItemStack stack, Runnable action) {
        menuInventory.setItem(slot, stack);
        if (action != null) {
            actions.put(slot, action);
        }
    }

    void fillBorder(ItemStack filler) {
        for (int slot = 0; slot < SIZE; slot++) {
            // Slot 17 gives row 1, column 8, so it is filled; slot 10 gives row 1, column 1 and is
            // left empty.
            int row = slot / 9;
            int col = slot % 9;
            if (row == 0 || row == 5 || col == 0 || col == 8) {
                // Each slot gets its own copy of the filler.
                menuInventory.setItem(slot, filler.copy());
            }
        }
    }

    @Override
    public void clicked(int slotIndex, int button, ContainerInput actionType, Player playerEntity) {
        if (!(playerEntity instanceof ServerPlayer serverPlayer) || !PermissionHelper.isOperator(serverPlayer)) {
            return;
        }
        // Indices 54 and up are the player's inventory below the menu and run no action; drag
        // clicks are skipped.
        if (slotIndex >= 0 && slotIndex < SIZE && actionType != ContainerInput.QUICK_CRAFT) {
            Runnable action = actions.get(slotIndex);
            if (action != null) {
                action.run();
            }
        }
        // super.clicked is never called, so clearing the cursor and broadcasting changes undoes
        // anything the client predicted locally.
        setCarried(ItemStack.EMPTY);
        broadcastChanges();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return player instanceof ServerPlayer serverPlayer && PermissionHelper.isOperator(serverPlayer);
    }
}
