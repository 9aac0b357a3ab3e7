// Stand-in for the game (host): a half block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block
{
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 8, 16);

    public SlabBlock(Properties properties)
    {
        super(properties);
    }

    /**
     * Always the bottom half here; the game's slabs can also be top or double.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return BOTTOM; }
}
