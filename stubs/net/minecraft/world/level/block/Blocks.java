// Stand-in for the game (host): the game's blocks that the mod names, and stone for the ground.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Sand here is a plain block that does not fall, and snow has no collision, unlike the game's snow
 * layer.
 */
public class Blocks
{
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76296_).m_60910_()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6)));
    /** SAND */
    public static final Block f_49992_ = register("sand", new Block(BlockBehaviour.Properties.m_60939_(Material.f_76317_).m_60978_(0.5F)));
    /** SNOW */
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(BlockBehaviour.Properties.m_60939_(Material.f_76311_).m_60910_()));

    private static Block register(String name, Block block)
    {
        BuiltInRegistries.BLOCK.register(new ResourceLocation(name), block);
        return block;
    }
}
