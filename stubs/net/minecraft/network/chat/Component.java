// Stand-in for Minecraft's chat Component, not the game: plain text with one colour. See README.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private final ChatFormatting color;

    private Component(String text, ChatFormatting color) {
        this.text = text;
        this.color = color;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public Component withStyle(ChatFormatting format) {
        return new Component(text, format);
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return color == null ? text : "(" + color.name().toLowerCase() + ") " + text;
    }
}
