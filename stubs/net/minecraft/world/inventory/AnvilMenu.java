// Stand-in for Minecraft's AnvilMenu, not the game: slots 0 and 1 take the input, slot 2 holds
// the input renamed to the typed name, and nothing when that name is the one it has. It has no
// level cost. See README.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends AbstractContainerMenu {
    private static final int RESULT_SLOT = 2;
    protected final Container inputSlots;
    /**
     * Slot 2 of the menu's one container, seen as a container of its own.
     */
    protected final Container resultSlots = new Container() {
        @Override
        public int getContainerSize() {
            return 1;
        }

        @Override
        public ItemStack getItem(int slot) {
            return inputSlots.getItem(RESULT_SLOT);
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            inputSlots.setItem(RESULT_SLOT, stack);
        }
    };
    private String itemName = "";

    public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(null, containerId, new SimpleContainer(3));
        this.inputSlots = getContainer();
    }

    public boolean setItemName(String name) {
        itemName = name;
        createResult();
        return true;
    }

    public void createResult() {
        ItemStack input = inputSlots.getItem(0);
        if (input.isEmpty() || input.getHoverName().getString().equals(itemName)) {
            resultSlots.setItem(0, ItemStack.EMPTY);
            return;
        }
        ItemStack result = input.copy();
        result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
        resultSlots.setItem(0, result);
    }

    protected boolean mayPickup(Player player, boolean present) {
        return present;
    }

    protected void onTake(Player player, ItemStack stack) {
        inputSlots.setItem(0, ItemStack.EMPTY);
    }

    /**
     * Taking the result puts it on the cursor and hands it to onTake.
     */
    @Override
    public void clicked(int slotIndex, int button, ContainerInput input, Player player) {
        ItemStack result = inputSlots.getItem(RESULT_SLOT);
        if (slotIndex == RESULT_SLOT && mayPickup(player, !result.isEmpty())) {
            inputSlots.setItem(RESULT_SLOT, ItemStack.EMPTY);
            setCarried(result);
            onTake(player, result);
        }
    }
}
