package com.zalvotor.kitted.gui;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/**
 * Builds the stacks the screens show. The shown name is exactly the text given, since
 * MainKittedGui finds a right-clicked kit by it.
 */
final class GuiItem {
    private GuiItem() {
    }

    static Component name(String text, ChatFormatting color) {
        return Component.literal(text).withStyle(color);
    }

    static Component lore(String text) {
        return Component.literal(text).withStyle(ChatFormatting.GRAY);
    }

    static ItemStack named(ItemStack stack, Component name, Component... lore) {
        // A copy, so a logo held by a screen or a kit never takes the button's name and lore.
        ItemStack shown = stack.copy();
        shown.set(DataComponents.CUSTOM_NAME, name);
        shown.set(DataComponents.LORE, new ItemLore(List.of(lore)));
        return shown;
    }

    static ItemStack button(Item item, Component name, Component... lore) {
        return named(new ItemStack(item), name, lore);
    }
}
