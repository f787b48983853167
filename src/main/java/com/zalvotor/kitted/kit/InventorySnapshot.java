/*
 * Copies the first Kit.INVENTORY_SIZE slots of a player's inventory into a new list, and checks
 * whether such a list holds only empty stacks.
 */
package com.zalvotor.kitted.kit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class InventorySnapshot {
    private InventorySnapshot() {
    }

    /**
     * Each stack is copied, so later changes in the live inventory leave the snapshot untouched.
     */
    public static List<ItemStack> capture(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        List<ItemStack> stacks = new ArrayList<>(Kit.INVENTORY_SIZE);
        for (int slot = 0; slot < Kit.INVENTORY_SIZE; slot++) {
            stacks.add(inventory.getItem(slot).copy());
        }
        return stacks;
    }

    /**
     * Returns true for an empty list too.
     */
    public static boolean isEmpty(List<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
