// Stand-in for the game (host): the game's block tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags
{
    /** stairs */
    public static final TagKey<Block> f_13030_ = create("stairs");
    /** walls */
    public static final TagKey<Block> f_13032_ = create("walls");
    /** mineable/pickaxe */
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");
    /** mineable/shovel */
    public static final TagKey<Block> f_144283_ = create("mineable/shovel");

    private static TagKey<Block> create(String name)
    {
        return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(name));
    }
}
