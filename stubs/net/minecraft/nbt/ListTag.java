// Stand-in for Minecraft's ListTag, not the game: see README.
package net.minecraft.nbt;

import java.util.ArrayList;

public final class ListTag extends ArrayList<Tag> implements Tag {
}
