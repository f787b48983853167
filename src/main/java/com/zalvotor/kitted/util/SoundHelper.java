/*
 * Plays fixed feedback sounds for named actions; each static preset passes its own sound, volume
 * and pitch to play, which emits it in the player's world at their block position.
 */
package com.zalvotor.kitted.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class SoundHelper {
    /**
     * Private constructor keeps this static-only holder from being instantiated.
     */
    private SoundHelper() {
    }

    public static void play(ServerPlayer player, SoundEvent event, float volume, float pitch) {
        // A null source player excludes no listener, so the player hears it along with others
        // nearby; the PLAYERS category ties loudness to that volume slider.
        player.level().playSound(null, player.blockPosition(), event, SoundSource.PLAYERS, volume, pitch);
    }

    public static void open(ServerPlayer player) {
        // value() unwraps sounds that SoundEvents stores as registry holders rather than plain
        // SoundEvent.
        play(player, SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.25F);
    }

    public static void click(ServerPlayer player) {
        play(player, SoundEvents.UI_BUTTON_CLICK.value(), 0.25F, 1.45F);
    }

    public static void save(ServerPlayer player) {
        play(player, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.55F, 1.25F);
    }

    public static void cancel(ServerPlayer player) {
        // Pitch 0.7 plays slower and lower than the other presets.
        play(player, SoundEvents.NOTE_BLOCK_BASS.value(), 0.35F, 0.7F);
    }

    public static void rename(ServerPlayer player) {
        play(player, SoundEvents.ANVIL_USE, 0.35F, 1.35F);
    }

    public static void delete(ServerPlayer player) {
        play(player, SoundEvents.ANVIL_DESTROY, 0.28F, 1.2F);
    }

    public static void loadStep(ServerPlayer player) {
        play(player, SoundEvents.ITEM_PICKUP, 0.28F, 1.65F);
    }

    public static void equip(ServerPlayer player) {
        play(player, SoundEvents.ARMOR_EQUIP_GENERIC.value(), 0.35F, 1.10F);
    }

    public static void complete(ServerPlayer player) {
        play(player, SoundEvents.PLAYER_LEVELUP, 0.50F, 1.50F);
    }

    public static void error(ServerPlayer player) {
        play(player, SoundEvents.VILLAGER_NO, 0.35F, 1.0F);
    }
}
