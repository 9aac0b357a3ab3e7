// Stand-in for the game (host): a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid
{
    /** FALLING */
    public static final BooleanProperty f_75947_ = BlockStateProperties.f_61434_;
    /** LEVEL */
    public static final IntegerProperty f_75948_ = BlockStateProperties.f_61421_;

    /** getFlowing */
    public abstract Fluid m_5615_();

    /** getSource */
    public abstract Fluid m_5613_();

    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder)
    {
        builder.m_61104_(f_75947_);
    }

    /** getLegacyLevel: the block level of a fluid state */
    protected static int m_76092_(FluidState state)
    {
        return state.m_76170_() ? 0 : 8 - Math.min(state.m_76186_(), 8) + (state.m_61143_(f_75947_) ? 8 : 0);
    }
}
