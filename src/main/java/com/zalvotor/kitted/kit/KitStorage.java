/*
 * Keeps every kit in memory and persists the list as one compressed NBT file in the config
 * directory. init hooks server start to load and server stopping to save. load records the server
 * and file path, copies over a per-world file when needed, then reads the kits sorted by creation
 * time. add and delete save at once; edits made on a Kit object are written only by the next save.
 * Item stacks go through ItemStack.OPTIONAL_CODEC with registry-aware ops, which need the server
 * set by load.
 */
package com.zalvotor.kitted.kit;

import com.zalvotor.kitted.KittedMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

public final class KitStorage {
    /**
     * Holds the same Kit objects that all and byId hand out, so changes made through them alter
     * the stored kits.
     */
    private static final List<Kit> KITS = new ArrayList<>();
    /**
     * Set only in load; save checks it, and registryOps reads its registries.
     */
    private static MinecraftServer server;
    private static Path dataFile;

    private KitStorage() {
    }

    public static void init() {
        ServerLifecycleEvents.SERVER_STARTED.register(KitStorage::load);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> save());
    }

    private static void load(MinecraftServer minecraftServer) {
        server = minecraftServer;
        // Set before the migration step, which copies into this path.
        dataFile = FabricLoader.getInstance().getConfigDir().resolve("kitted").resolve("kits.dat");
        migrateLegacyWorldStorage(minecraftServer);
        // Clearing here means a repeated load replaces the list instead of adding to it.
        KITS.clear();

        if (!Files.exists(dataFile)) {
            return;
        }

        try {
            CompoundTag root = NbtIo.readCompressed(dataFile, NbtAccounter.unlimitedHeap());
            RegistryOps<Tag> ops = registryOps();
            // Non-compound elements are ignored, and readKit skips entries it cannot parse, so one
            // bad kit does not stop the others from loading.
            for (Tag element : root.getListOrEmpty("kits")) {
                if (element instanceof CompoundTag compound) {
                    readKit(compound, ops).ifPresent(KITS::add);
                }
            }
            KITS.sort(Comparator.comparingLong(Kit::createdAt));
        } catch (Exception ex) {
            KittedMod.LOGGER.error("Failed to load Kitted kit storage from {}", dataFile, ex);
            // Left unset, so no save writes over the kits that could not be read.
            dataFile = null;
        }
    }

    /**
     * Does nothing until load has set the file and server, so stopping before start, or after a
     * failed load, writes nothing. Only IOException is caught.
     */
    public static synchronized void save() {
        if (dataFile == null || server == null) {
            return;
        }

        try {
            Files.createDirectories(dataFile.getParent());
            CompoundTag root = new CompoundTag();
            ListTag kits = new ListTag();
            RegistryOps<Tag> ops = registryOps();
            for (Kit kit : KITS) {
                kits.add(writeKit(kit, ops));
            }
            root.put("kits", kits);
            NbtIo.writeCompressed(root, dataFile);
        } catch (IOException ex) {
            KittedMod.LOGGER.error("Failed to save Kitted kit storage to {}", dataFile, ex);
        }
    }

    public static synchronized List<Kit> all() {
        // Copies the list, not the kits.
        return List.copyOf(KITS);
    }

    public static synchronized Optional<Kit> byId(UUID id) {
        return KITS.stream().filter(kit -> kit.id().equals(id)).findFirst();
    }

    /**
     * The match ignores case and skips the kit with exceptId, so a kit may be renamed to a new
     * capitalisation of its own name. "PvP" still matches an existing "pvp" in any other kit. A
     * null exceptId excludes nothing.
     */
    public static synchronized boolean nameExists(String name, UUID exceptId) {
        return KITS.stream().anyMatch(kit -> kit.name().equalsIgnoreCase(name) && !kit.id().equals(exceptId));
    }

    public static synchronized void add(Kit kit) {
        KITS.add(kit);
        save();
    }

    /**
     * Saves even when no kit has that id.
     */
    public static synchronized void delete(UUID id) {
        KITS.removeIf(kit -> kit.id().equals(id));
        save();
    }

    private static CompoundTag writeKit(Kit kit, RegistryOps<Tag> ops) {
        CompoundTag compound = new CompoundTag();
        compound.putString("id", kit.id().toString());
        compound.putString("name", kit.name());
        compound.putLong("createdAt", kit.createdAt());
        compound.putLong("modifiedAt", kit.modifiedAt());
        compound.store("logo", ItemStack.OPTIONAL_CODEC, ops, kit.logo());

        ListTag inventory = new ListTag();
        for (ItemStack stack : kit.inventory()) {
            CompoundTag slot = new CompoundTag();
            slot.store("stack", ItemStack.OPTIONAL_CODEC, ops, stack);
            inventory.add(slot);
        }
        compound.put("inventory", inventory);
        return compound;
    }

    /**
     * An id that does not parse as a UUID throws, and the entry is skipped. A missing name becomes
     * "Unnamed Kit", a missing createdAt becomes the current time, and a missing modifiedAt
     * becomes the createdAt value.
     */
    private static Optional<Kit> readKit(CompoundTag compound, RegistryOps<Tag> ops) {
        try {
            UUID id = UUID.fromString(compound.getStringOr("id", ""));
            String name = compound.getStringOr("name", "Unnamed Kit");
            long createdAt = compound.getLongOr("createdAt", System.currentTimeMillis());
            long modifiedAt = compound.getLongOr("modifiedAt", createdAt);
            ItemStack logo = compound.read("logo", ItemStack.OPTIONAL_CODEC, ops).orElse(ItemStack.EMPTY);
            List<ItemStack> inventory = new ArrayList<>(Kit.INVENTORY_SIZE);
            // Non-compound slots are dropped, shifting later stacks down. The Kit constructor then
            // pads or cuts the list to INVENTORY_SIZE.
            for (Tag element : compound.getListOrEmpty("inventory")) {
                if (element instanceof CompoundTag slot) {
                    inventory.add(slot.read("stack", ItemStack.OPTIONAL_CODEC, ops).orElse(ItemStack.EMPTY));
                }
            }
            return Optional.of(new Kit(id, name, logo, inventory, createdAt, modifiedAt));
        } catch (Exception ex) {
            KittedMod.LOGGER.warn("Skipped a corrupt Kitted kit entry: {}", compound, ex);
            return Optional.empty();
        }
    }

    private static RegistryOps<Tag> registryOps() {
        return RegistryOps.create(NbtOps.INSTANCE, server.registryAccess());
    }

    private static void migrateLegacyWorldStorage(MinecraftServer minecraftServer) {
        Path legacyFile = minecraftServer.getWorldPath(LevelResource.ROOT).resolve("kitted").resolve("kits.dat");
        // Runs only when the config file is absent and the world file exists. The file is copied,
        // not moved, so the world copy stays. A failed copy is logged, and load goes on reading
        // whatever exists.
        if (Files.exists(dataFile) || !Files.exists(legacyFile)) {
            return;
        }

        try {
            Files.createDirectories(dataFile.getParent());
            Files.copy(legacyFile, dataFile);
            KittedMod.LOGGER.info("Migrated Kitted kit storage from {} to {}", legacyFile, dataFile);
        } catch (IOException ex) {
            KittedMod.LOGGER.warn("Failed to migrate legacy Kitted kit storage from {}", legacyFile, ex);
        }
    }
}
