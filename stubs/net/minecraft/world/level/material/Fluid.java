// Stand-in for the game (host): a kind of fluid, with its states; fluids do not flow here.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid
{
    protected final StateDefinition<Fluid, FluidState> f_75946_;
    private final FluidState defaultFluidState;

    protected Fluid()
    {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        this.f_75946_ = builder.m_61101_(FluidState::new);
        this.defaultFluidState = f_75946_.m_61090_();
    }

    /** createFluidStateDefinition */
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {}

    /** defaultFluidState */
    public final FluidState m_76145_() { return defaultFluidState; }

    /** getBucket */
    public abstract Item m_6859_();

    /** createLegacyBlock */
    protected abstract BlockState m_5804_(FluidState state);

    /** isSource */
    public abstract boolean m_7444_(FluidState state);

    /** getAmount */
    public abstract int m_7430_(FluidState state);

    /** isSame */
    public boolean m_6212_(Fluid fluid) { return fluid == this; }

    /** The loader's type of the fluid. */
    public abstract FluidType getFluidType();
}
