package renmelio.ava.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Material;

/**
 * Marks a bomb site. It cannot be broken, so the blast of a charge exploding next to it triggers it
 * instead: it gives a full redstone signal for a second, so a map can react to the site being
 * blown.
 */
public class SiteBlock extends Block
{
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    public SiteBlock()
    {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60913_(-1, 3600000).m_222994_());
        // Placed unpowered.
        m_49959_(m_49966_().m_61124_(POWERED, false));
    }

    public void trigger(Level world, BlockPos pos)
    {
        // Only the server changes the block and schedules the reset; clients get the new state
        // from it.
        if (!world.f_46443_)
        {
            world.m_46597_(pos, world.m_8055_(pos).m_61124_(POWERED, true));
            // 20 ticks is the one second the signal lasts; the scheduled tick turns it off.
            world.m_186460_(pos, this, 20);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
    {
        world.m_46597_(pos, state.m_61124_(POWERED, false));
    }

    @Override
    public boolean m_7899_(BlockState state)
    {
        // True for every state; the strength below decides whether a signal is given.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter world, BlockPos pos, Direction direction)
    {
        // Same strength toward every side.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(POWERED);
    }
}
