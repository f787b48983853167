// Stand-in for DataFixerUpper's Codec, not the real library: it turns a value into the stand-in's
// NBT and back, which is all the mod asks of it. See README.
package com.mojang.serialization;

import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Tag encode(A value);

    A decode(Tag tag);
}
