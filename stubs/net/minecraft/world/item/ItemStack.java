// Stand-in for Minecraft's ItemStack, not the game: an item, a count and data components. Its
// codec keeps the id, the count and the custom name. See README.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public Tag encode(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            if (!stack.isEmpty()) {
                tag.putString("id", stack.item.id());
                tag.putLong("count", stack.count);
                Component name = stack.get(DataComponents.CUSTOM_NAME);
                if (name != null) {
                    tag.putString("custom_name", name.getString());
                }
            }
            return tag;
        }

        @Override
        public ItemStack decode(Tag tag) {
            CompoundTag compound = (CompoundTag) tag;
            String id = compound.getStringOr("id", null);
            if (id == null) {
                return EMPTY;
            }
            ItemStack stack = new ItemStack(Item.byId(id), (int) compound.getLongOr("count", 1));
            String name = compound.getStringOr("custom_name", null);
            if (name != null) {
                stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            }
            return stack;
        }
    };

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        // Only values set on this stack are found; the game also returns the item's default
        // components.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        // EMPTY is shared, so an empty stack takes no data.
        return isEmpty() ? null : (T) components.put(type, value);
    }

    /**
     * The custom name, else the item's id.
     */
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        // The game falls back to the item's translated name, not its id.
        return name != null ? name : Component.literal(getItem().id());
    }
}
