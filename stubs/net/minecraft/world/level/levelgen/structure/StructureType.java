// Stand-in for the game (host): a kind of structure, known by its codec.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure>
{
    /** codec */
    Codec<S> m_226884_();
}
