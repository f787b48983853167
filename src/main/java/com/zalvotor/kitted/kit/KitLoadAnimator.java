/*
 * Loads a kit into a player's inventory step by step over server ticks. start empties the slots at
 * once and queues a Job. tick, registered by init to run at the end of each server tick, places
 * one hotbar, offhand or armor stack per step with a sound and a pause. It then fills the
 * remaining slots together and drops the job. Both methods work on JOBS under the class lock.
 */
package com.zalvotor.kitted.kit;

import com.zalvotor.kitted.util.MessageHelper;
import com.zalvotor.kitted.util.PermissionHelper;
import com.zalvotor.kitted.util.SoundHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class KitLoadAnimator {
    /**
     * Holds at most one job per player, which start enforces.
     */
    private static final List<Job> JOBS = new ArrayList<>();

    private KitLoadAnimator() {
    }

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(KitLoadAnimator::tick);
    }

    /**
     * Refuses a second load while one for the same player is queued. The slots are cleared before
     * the first stack arrives. kit.inventory() hands the job its own copies, so later edits to the
     * kit do not change a running load.
     */
    public static synchronized void start(ServerPlayer player, Kit kit) {
        UUID playerId = player.getUUID();
        if (JOBS.stream().anyMatch(job -> job.playerId.equals(playerId))) {
            MessageHelper.sendWarning(player, "That kit is already loading.");
            SoundHelper.error(player);
            return;
        }

        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < Kit.INVENTORY_SIZE; slot++) {
            inventory.setItem(slot, ItemStack.EMPTY);
        }
        inventory.setChanged();

        JOBS.add(new Job(playerId, kit.name(), kit.inventory()));
    }

    private static synchronized void tick(MinecraftServer server) {
        Iterator<Job> iterator = JOBS.iterator();
        while (iterator.hasNext()) {
            Job job = iterator.next();
            ServerPlayer player = server.getPlayerList().getPlayer(job.playerId);
            // A job for a player who has left, died or fails PermissionHelper.isOperator is
            // dropped without placing its remaining stacks. The slots cleared in start stay empty.
            if (player == null || !player.isAlive() || !PermissionHelper.isOperator(player)) {
                iterator.remove();
                continue;
            }

            // A fresh job starts at delay 0, so it acts on its first tick. After a step sets delay
            // to 2, two ticks are skipped (2 to 1, then 1 to 0) and the third proceeds, so stacks
            // appear every third tick.
            if (job.delay-- > 0) {
                continue;
            }

            // Phases 0-8 fill the hotbar, 9 the offhand, 10-13 the armor; empty slots are skipped.
            while (job.phase < 14) {
                if (job.phase < 9) {
                    ItemStack stack = job.stacks.get(job.phase);
                    // The slot is taken before phase advances, so an empty stack moves on to the
                    // next phase within the same tick.
                    int slot = job.phase++;
                    if (stack.isEmpty()) {
                        continue;
                    }

                    set(player, slot, stack);
                    SoundHelper.loadStep(player);
                    job.delay = 2;
                    break;
                }

                if (job.phase == 9) {
                    ItemStack stack = job.stacks.get(Kit.INVENTORY_SIZE - 3);
                    job.phase++;
                    if (stack.isEmpty()) {
                        continue;
                    }

                    set(player, Kit.INVENTORY_SIZE - 3, stack);
                    SoundHelper.equip(player);
                    job.delay = 2;
                    break;
                }

                int[] armorSlots = new int[] {36, 37, 38, 39};
                int slot = armorSlots[job.phase - 10];
                ItemStack stack = job.stacks.get(slot);
                job.phase++;
                if (stack.isEmpty()) {
                    continue;
                }

                set(player, slot, stack);
                SoundHelper.equip(player);
                job.delay = 2;
                break;
            }

            // The main inventory and remaining slots are filled at once at the end.
            if (job.phase >= 14 && job.delay <= 0) {
                for (int slot = 9; slot < 36; slot++) {
                    set(player, slot, job.stacks.get(slot));
                }
                set(player, Kit.INVENTORY_SIZE - 2, job.stacks.get(Kit.INVENTORY_SIZE - 2));
                set(player, Kit.INVENTORY_SIZE - 1, job.stacks.get(Kit.INVENTORY_SIZE - 1));
                player.getInventory().setChanged();
                SoundHelper.complete(player);
                MessageHelper.sendSuccess(player, "Kit loaded successfully.");
                iterator.remove();
            }
        }
    }

    /**
     * Places a copy, so the stack objects in the job's list never go into the inventory.
     */
    private static void set(ServerPlayer player, int slot, ItemStack stack) {
        player.getInventory().setItem(slot, stack.copy());
        player.getInventory().setChanged();
    }

    private static final class Job {
        private final UUID playerId;
        private final String kitName;
        private final List<ItemStack> stacks;
        private int phase;
        private int delay;

        private Job(UUID playerId, String kitName, List<ItemStack> stacks) {
            this.playerId = playerId;
            this.kitName = kitName;
            this.stacks = stacks;
        }
    }
}
