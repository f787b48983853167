// Stand-in for Minecraft's NbtIo, not the game: a gzip file in the stand-in's own format, each tag
// a type byte and its value. See README.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class NbtIo {
    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path file, NbtAccounter accounter) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            if (read(in) instanceof CompoundTag tag) {
                return tag;
            }
            throw new IOException("Root tag is not a compound: " + file);
        }
    }

    /**
     * Unlike the game's NBT, a compound here carries an entry count instead of ending in an end
     * tag, and a list carries no element type, so the game cannot read these files.
     */
    private static void write(Tag tag, DataOutputStream out) throws IOException {
        if (tag instanceof CompoundTag compound) {
            out.writeByte(10);
            out.writeInt(compound.tags.size());
            for (Map.Entry<String, Tag> entry : compound.tags.entrySet()) {
                out.writeUTF(entry.getKey());
                write(entry.getValue(), out);
            }
        } else if (tag instanceof ListTag list) {
            out.writeByte(9);
            out.writeInt(list.size());
            for (Tag element : list) {
                write(element, out);
            }
        } else if (tag instanceof Tag.StringTag string) {
            out.writeByte(8);
            out.writeUTF(string.value());
        } else {
            // Only these four tag types are handled here, while the game's NbtIo handles every NBT
            // type.
            out.writeByte(4);
            out.writeLong(((Tag.LongTag) tag).value());
        }
    }

    private static Tag read(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 10 -> {
                CompoundTag compound = new CompoundTag();
                for (int i = in.readInt(); i > 0; i--) {
                    compound.put(in.readUTF(), read(in));
                }
                return compound;
            }
            case 9 -> {
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(in));
                }
                return list;
            }
            case 8 -> {
                return new Tag.StringTag(in.readUTF());
            }
            case 4 -> {
                return new Tag.LongTag(in.readLong());
            }
            default -> throw new IOException("Unknown tag type " + type);
        }
    }
}
