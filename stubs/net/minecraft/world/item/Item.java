// Stand-in for Minecraft's Item, not the game: one Item per id, and any id is accepted so a player
// can be given anything. See README.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    private Item(String id) {
        this.id = id;
    }

    public static synchronized Item byId(String id) {
        return BY_ID.computeIfAbsent(id, Item::new);
    }

    public String id() {
        return id;
    }
}
