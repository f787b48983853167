/*
 * Anvil screen used as a text prompt. The input slot holds a name tag carrying the suggested name,
 * the player's typing is tracked in currentName, and taking the result item accepts it. The
 * callback then receives the trimmed text, after the screen has closed.
 */
package com.zalvotor.kitted.gui;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class NameInputGui extends AnvilMenu {
    private final ServerPlayer serverPlayer;
    private final Consumer<String> callback;
    private String currentName;
    private boolean accepted;

    NameInputGui(int syncId, ServerPlayer player, String initialName, Consumer<String> callback) {
        super(syncId, player.getInventory(), ContainerLevelAccess.NULL);
        this.serverPlayer = player;
        this.callback = callback;
        this.currentName = initialName == null ? "" : initialName;

        ItemStack tag = new ItemStack(Items.NAME_TAG);
        tag.set(DataComponents.CUSTOM_NAME, Component.literal(currentName));
        this.inputSlots.setItem(0, tag);
        setItemName(currentName);
        // Called here so a result shows as soon as the screen opens, before anything is typed.
        createResult();
    }

    @Override
    public void createResult() {
        super.createResult();
        // The anvil gives no result for a name the tag already has, so the suggested name gets
        // one here and can be accepted unchanged.
        if (resultSlots.getItem(0).isEmpty()) {
            resultSlots.setItem(0, inputSlots.getItem(0).copy());
        }
    }

    @Override
    protected boolean mayPickup(Player player, boolean present) {
        // Pickup depends only on the result slot holding an item, so no experience levels are
        // needed.
        return present;
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        // The flag makes the callback run at most once per screen.
        if (accepted) {
            return;
        }
        accepted = true;
        // super.onTake is not called, so nothing in the anvil is consumed. The taken tag is
        // cleared from the cursor on both this menu and the player's menu, so the player keeps
        // nothing.
        setCarried(ItemStack.EMPTY);
        serverPlayer.closeContainer();
        serverPlayer.containerMenu.setCarried(ItemStack.EMPTY);
        // Runs after closing, so a menu the callback opens is not closed by this step.
        callback.accept(currentName);
    }

    @Override
    public boolean setItemName(String newItemName) {
        currentName = newItemName == null ? "" : newItemName.trim();
        return super.setItemName(currentName);
    }

    @Override
    public void clicked(int slotIndex, int button, ContainerInput actionType, Player player) {
        // Only the result slot and clicks outside the window (-999) reach the anvil logic; clicks
        // on the input slot and on the player's inventory are ignored.
        if (slotIndex == 2 || slotIndex == -999) {
            super.clicked(slotIndex, button, actionType, player);
            setCarried(ItemStack.EMPTY);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // Shift-clicking the result moves nothing, so only a plain pick-up accepts the name.
        return ItemStack.EMPTY;
    }
}
