// Stand-in for Minecraft's SoundEvents, not the game: the sounds the mod plays, holders where the
// game has holders. See README.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = holder("ui.button.click");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = holder("block.note_block.bass");
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = holder("item.armor.equip_generic");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent ANVIL_USE = new SoundEvent("block.anvil.use");
    public static final SoundEvent ANVIL_DESTROY = new SoundEvent("block.anvil.destroy");
    public static final SoundEvent ITEM_PICKUP = new SoundEvent("entity.item.pickup");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
    public static final SoundEvent VILLAGER_NO = new SoundEvent("entity.villager.no");

    private SoundEvents() {
    }

    /**
     * Each holder here is registered nowhere, unlike the game's, which reference the sound
     * registry.
     */
    private static Holder<SoundEvent> holder(String location) {
        SoundEvent event = new SoundEvent(location);
        return () -> event;
    }
}
