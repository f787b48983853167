/*
 * Holds one saved kit: a fixed-size list of Kit.INVENTORY_SIZE stacks, a logo, a name, and
 * creation and change times in epoch milliseconds. Stacks are copied on the way in and on the way
 * out, so callers never share stack objects with the kit. rename and setLogo also update
 * modifiedAt.
 */
package com.zalvotor.kitted.kit;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class Kit {
    public static final int INVENTORY_SIZE = 43;

    private final UUID id;
    private String name;
    private ItemStack logo;
    private final List<ItemStack> inventory;
    private final long createdAt;
    private long modifiedAt;

    /**
     * Logo and inventory are copied here, and the inventory is padded or cut to INVENTORY_SIZE.
     */
    public Kit(UUID id, String name, ItemStack logo, List<ItemStack> inventory, long createdAt, long modifiedAt) {
        this.id = id;
        this.name = name;
        this.logo = logo.copy();
        this.inventory = copyInventory(inventory);
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
    }

    /**
     * Picks a random id and sets both timestamps to the same instant.
     */
    public static Kit create(String name, ItemStack logo, List<ItemStack> inventory) {
        long now = Instant.now().toEpochMilli();
        return new Kit(UUID.randomUUID(), name, logo, inventory, now, now);
    }

    public UUID id() {
        return id;
    }

    public String name() {
        return name;
    }

    public void rename(String name) {
        this.name = name;
        touch();
    }

    public ItemStack logo() {
        return logo.copy();
    }

    public void setLogo(ItemStack logo) {
        this.logo = logo.copy();
        touch();
    }

    public List<ItemStack> inventory() {
        return copyInventory(inventory);
    }

    public long createdAt() {
        return createdAt;
    }

    public long modifiedAt() {
        return modifiedAt;
    }

    private void touch() {
        this.modifiedAt = Instant.now().toEpochMilli();
    }

    /**
     * Always returns exactly INVENTORY_SIZE copies. A 10-stack source gives its 10 copies followed
     * by 33 empty stacks, and a 50-stack source keeps only its first 43.
     */
    public static List<ItemStack> copyInventory(List<ItemStack> source) {
        List<ItemStack> copy = new ArrayList<>(INVENTORY_SIZE);
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            ItemStack stack = i < source.size() ? source.get(i) : ItemStack.EMPTY;
            copy.add(stack.copy());
        }
        return copy;
    }
}
