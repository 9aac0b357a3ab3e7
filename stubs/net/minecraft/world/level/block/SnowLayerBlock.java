// Stand-in for the game (host): a layer of snow, one to eight eighths of a block high.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Its shape is a full block at any layer count here, unlike the game, where it grows with the
 * layers.
 */
public class SnowLayerBlock extends Block
{
    /** LAYERS */
    public static final IntegerProperty f_56581_ = BlockStateProperties.f_61417_;

    public SnowLayerBlock(Properties properties)
    {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56581_, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(f_56581_);
    }
}
