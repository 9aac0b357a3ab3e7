// Stand-in for the game (host): a flower pot, with what it holds.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.phys.shapes.VoxelShape;

public class FlowerPotBlock extends Block
{
    private static final VoxelShape SHAPE = Block.m_49796_(5, 0, 5, 11, 6, 11);
    private final Supplier<? extends Block> content;

    /**
     * The empty-pot supplier is ignored here; the loader's pot keeps it as the pot it turns back
     * into when emptied.
     */
    public FlowerPotBlock(Supplier<FlowerPotBlock> emptyPot, Supplier<? extends Block> content, Properties properties)
    {
        super(properties);
        this.content = content;
    }

    /** getContent */
    public Block m_53560_() { return content.get(); }

    @Override
    public VoxelShape m_5940_(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context)
    {
        return SHAPE;
    }
}
