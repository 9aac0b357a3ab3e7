// Stand-in for the game (host): a wall post.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallBlock extends Block
{
    private static final VoxelShape POST = Block.m_49796_(4, 0, 4, 12, 16, 12);

    public WallBlock(Properties properties)
    {
        super(properties);
    }

    /**
     * Always the bare post here; the game's walls add sides and collide one and a half blocks
     * high.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return POST; }
}
