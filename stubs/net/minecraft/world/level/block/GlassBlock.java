// Stand-in for the game (host): glass: a face next to the same glass is not drawn.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class GlassBlock extends Block
{
    public GlassBlock(Properties properties)
    {
        super(properties);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction)
    {
        return neighbour.m_60713_(this) || super.m_6104_(state, neighbour, direction);
    }
}
