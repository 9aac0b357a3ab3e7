/*
 * Registers a void water fluid in two forms, flowing and source, through a DeferredRegister under
 * "ava". VoidWaterFluid inherits vanilla water behaviour and the Forge water fluid type. It points
 * the flowing, source, bucket and block lookups at this mod's own registry objects, so each form
 * resolves to the other and never to vanilla water. Source and Flowing differ only in their amount
 * and in whether the state counts as a source. FLUIDS must be registered on the mod event bus
 * before these RegistryObjects resolve.
 */
package renmelio.ava.fluids;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.WaterFluid;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.items.init.MiscItems;

public class AVAFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "ava");

    /**
     * The constructor references run only when the registry creates the entries. That lets the
     * methods below read FLOWING_VOID_WATER and VOID_WATER without depending on the order in which
     * these static fields are initialised.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_VOID_WATER = FLUIDS.register("flowing_void_water", VoidWaterFluid.Flowing::new);
    public static final RegistryObject<FlowingFluid> VOID_WATER = FLUIDS.register("void_water", VoidWaterFluid.Source::new);

    abstract static class VoidWaterFluid extends WaterFluid {
        @Override
        public FluidType getFluidType() {
            return ForgeMod.WATER_TYPE.get();
        }

        @Override
        public Fluid m_5615_() {
            return FLOWING_VOID_WATER.get();
        }

        @Override
        public Fluid m_5613_() {
            return VOID_WATER.get();
        }

        @Override
        public Item m_6859_() {
            return MiscItems.VOID_WATER_BUCKET.get();
        }

        @Override
        public BlockState m_5804_(FluidState state) {
            // Starts from the void water block's default state and sets only LiquidBlock.f_54688_,
            // using the value m_76092_ derives from the fluid state.
            return AVABlocks.VOID_WATER.get().m_49966_().m_61124_(LiquidBlock.f_54688_, m_76092_(state));
        }

        @Override
        public boolean m_6212_(Fluid fluid) {
            // Accepts exactly the two void water entries, flowing or source, and rejects every
            // other fluid, vanilla water included.
            return fluid == VOID_WATER.get() || fluid == FLOWING_VOID_WATER.get();
        }

        public static class Flowing extends VoidWaterFluid {
            @Override
            protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
                super.m_7180_(builder);
                // Only Flowing adds f_75948_ to its state definition, and m_7430_ below reads that
                // property back. Source has no such property and returns a constant 8.
                builder.m_61104_(new Property[]{f_75948_});
            }

            @Override
            public int m_7430_(FluidState state) {
                return state.m_61143_(f_75948_);
            }

            @Override
            public boolean m_7444_(FluidState state) {
                return false;
            }
        }

        public static class Source extends VoidWaterFluid {
            @Override
            public int m_7430_(FluidState state) {
                return 8;
            }

            @Override
            public boolean m_7444_(FluidState state) {
                return true;
            }
        }
    }
}
