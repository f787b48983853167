// Stand-in for Minecraft's ServerPlayer, not the game: chat and screens are printed as the player
// would see them. See README.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /**
     * Operators get level 4, the default op-permission-level.
     */
    private static final int OPERATOR_LEVEL = 4;
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    private final BlockPos position;
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0, inventory) { };
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private Component screenTitle;
    private int containerCounter;
    private float health = 20.0F;

    public ServerPlayer(MinecraftServer server, String name, BlockPos position) {
        this.server = server;
        this.name = name;
        // The offline-mode id, so a player who joins again is the same player.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.position = position;
    }

    public String getScoreboardName() {
        return name;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return server.overworld();
    }

    public BlockPos blockPosition() {
        return position;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    public void setHealth(float health) {
        // The game clamps health between zero and the maximum; this stub stores any value.
        this.health = health;
    }

    public boolean hasPermissions(int level) {
        return (server.getPlayerList().isOp(uuid) ? OPERATOR_LEVEL : 0) >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat " + name + "] " + message);
    }

    public Component getScreenTitle() {
        return screenTitle;
    }

    /**
     * As in the game, an open screen is closed first and the new menu gets the next id.
     */
    public void openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        screenTitle = provider.getDisplayName();
        containerMenu = menu;
        System.out.println("[screen] " + name + " opens \"" + screenTitle.getString() + "\"");
    }

    /**
     * Unlike the game, which calls the menu's removed hook so the cursor stack and an anvil's
     * inputs go back to the player, this only switches back to the inventory menu.
     */
    public void closeContainer() {
        if (containerMenu != inventoryMenu) {
            System.out.println("[screen] " + name + " closes \"" + screenTitle.getString() + "\"");
        }
        containerMenu = inventoryMenu;
    }
}
