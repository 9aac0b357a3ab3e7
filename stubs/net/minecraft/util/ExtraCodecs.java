// Stand-in for the game (host): codecs that the game adds to the codec library.
package net.minecraft.util;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ExtraCodecs
{
    /** nonEmptyList */
    public static <T> Codec<List<T>> m_144637_(Codec<List<T>> codec)
    {
        return codec.comapFlatMap(list -> list.isEmpty() ? DataResult.error("List must have contents") : DataResult.success(list), list -> list);
    }
}
