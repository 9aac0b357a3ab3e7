/*
 * A flower pot that can be toggled between intact and destructed through the DESTRUCTED boolean
 * state property, which RepairableTileEntity declares and writes. The constructor builds a default
 * state with DESTRUCTED false and adds a supplier of this block to AVABlocks.REPAIRABLES. The
 * shape and render methods both read DESTRUCTED, so one state flip changes both. Every position
 * gets a RepairableTileEntity, and its ticker comes from ITickableTileEntity.
 */
package renmelio.ava.blocks.repairable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.ITickableTileEntity;

public class RepairableFlowerPotBlock extends FlowerPotBlock implements EntityBlock
{
	public RepairableFlowerPotBlock()
	{
		super(null, () -> Blocks.f_50016_, Properties.m_60939_(Material.f_76310_).m_60966_().m_60955_());
		// Setting DESTRUCTED on the default state works only because m_7926_ added the property to
		// this block's state definition; the default starts intact.
		m_49959_(this.m_49966_().m_61124_(RepairableTileEntity.DESTRUCTED, false));
		// The shared REPAIRABLES collection receives a supplier returning this instance, not the
		// instance itself.
		AVABlocks.REPAIRABLES.add(() -> this);
	}

	/**
	 * Every interaction with the pot ends in CONSUME without calling the parent, so the parent's
	 * interaction handling never runs here.
	 */
	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit)
	{
		return InteractionResult.CONSUME;
	}

	// A destructed block has no shape and is not rendered
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context)
	{
		// DESTRUCTED true gives the shape from Shapes.m_83040_(); false falls back to the parent's
		// shape for the same arguments.
		return state.m_61143_(RepairableTileEntity.DESTRUCTED) ? Shapes.m_83040_() : super.m_5940_(state, reader, pos, context);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Only DESTRUCTED is added to the builder; the parent's m_7926_ is not invoked.
		builder.m_61104_(RepairableTileEntity.DESTRUCTED);
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		// INVISIBLE while DESTRUCTED is true, otherwise whatever the parent returns for this
		// state.
		return  state.m_61143_(RepairableTileEntity.DESTRUCTED) ? RenderShape.INVISIBLE : super.m_7514_(state);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Each position gets its own RepairableTileEntity, which later reads and writes DESTRUCTED
		// on this block's state.
		return new RepairableTileEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType)
	{
		// The same ticker reference is returned for any level, state and block entity type.
		return ITickableTileEntity::ticker;
	}
}
