// Stand-in for Minecraft's CompoundTag, not the game: see README.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.RegistryOps;

public final class CompoundTag implements Tag {
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void putString(String key, String value) {
        put(key, new StringTag(value));
    }

    public void putLong(String key, long value) {
        put(key, new LongTag(value));
    }

    public String getStringOr(String key, String fallback) {
        return tags.get(key) instanceof StringTag tag ? tag.value() : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return tags.get(key) instanceof LongTag tag ? tag.value() : fallback;
    }

    public ListTag getListOrEmpty(String key) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    /**
     * Here store and read ignore ops, while the game's CompoundTag encodes and decodes through the
     * ops it is given.
     */
    public <T> void store(String key, Codec<T> codec, RegistryOps<Tag> ops, T value) {
        put(key, codec.encode(value));
    }

    public <T> Optional<T> read(String key, Codec<T> codec, RegistryOps<Tag> ops) {
        return Optional.ofNullable(tags.get(key)).map(codec::decode);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
