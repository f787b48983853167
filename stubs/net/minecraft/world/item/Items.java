// Stand-in for Minecraft's Items, not the game: the items the mod names. See README.
package net.minecraft.world.item;

/**
 * Holds only ten items, unlike Minecraft's Items, which holds every vanilla item.
 */
public final class Items {
    public static final Item AIR = Item.byId("air");
    public static final Item ARROW = Item.byId("arrow");
    public static final Item BLACK_STAINED_GLASS_PANE = Item.byId("black_stained_glass_pane");
    public static final Item CHEST = Item.byId("chest");
    public static final Item ITEM_FRAME = Item.byId("item_frame");
    public static final Item LIME_CONCRETE = Item.byId("lime_concrete");
    public static final Item NAME_TAG = Item.byId("name_tag");
    public static final Item NETHER_STAR = Item.byId("nether_star");
    public static final Item RED_CONCRETE = Item.byId("red_concrete");
    public static final Item TNT = Item.byId("tnt");

    private Items() {
    }
}
