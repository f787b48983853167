// Stand-in for Minecraft's AnvilMenu, not the game: slots 0 and 1 take the input, slot 2 holds
// the input renamed to the typed name. It has no level cost. See README.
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
        ItemStack result = inputSlots.getItem(0).copy();
        result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
        inputSlots.setItem(RESULT_SLOT, result);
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
