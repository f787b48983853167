// Stand-in for Minecraft's AbstractContainerMenu, not the game: a menu over one container, with
// the stack on the cursor. Items move only where a menu moves them. See README.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final Container container;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId, Container container) {
        this.containerId = containerId;
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
    }

    /**
     * The game sends the slots to the client here; the stand-in's host reads them directly.
     */
    public void broadcastChanges() {
    }

    /**
     * The stand-in's menus stand at no block, so they stay valid unless a menu says otherwise.
     */
    public boolean stillValid(Player player) {
        return true;
    }

    public ItemStack quickMoveStack(Player player, int slot) {
        return ItemStack.EMPTY;
    }
}
