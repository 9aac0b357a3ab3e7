// Stand-in for the game (host): bars and panes, which connect toward their four sides.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class IronBarsBlock extends Block
{
    public IronBarsBlock(Properties properties)
    {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61368_, false).m_61124_(BlockStateProperties.f_61369_, false)
                .m_61124_(BlockStateProperties.f_61370_, false).m_61124_(BlockStateProperties.f_61371_, false).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(BlockStateProperties.f_61368_, BlockStateProperties.f_61369_, BlockStateProperties.f_61371_, BlockStateProperties.f_61370_, BlockStateProperties.f_61362_);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction)
    {
        // Any face against the same block is skipped here; the game skips a side face only when
        // both blocks connect toward each other across it.
        return neighbour.m_60713_(this) || super.m_6104_(state, neighbour, direction);
    }
}
