// Stand-in for Minecraft's player Inventory, not the game: 0-35 main (0-8 the hotbar), 36-39
// armor, 40 offhand, 41 body, 42 saddle. See README.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
    private int selected;

    public Inventory() {
        super(43);
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Hotbar slot must be 0-8: " + slot);
        }
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    /**
     * The game marks the inventory to be sent to the client; the stand-in's host reads it directly.
     */
    public void setChanged() {
    }
}
