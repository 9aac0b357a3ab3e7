/*
 * A full glass block that switches between intact and destructed through the DESTRUCTED state
 * property, which RepairableTileEntity declares and writes. While DESTRUCTED is true the block has
 * an empty shape and does not render, and an intact neighbour's m_6104_ check also returns false
 * against it. When the block at a position is replaced, m_6810_ removes that position from
 * AVAWorldData.repairablePositions, the collection RepairableTileEntity.tick adds to. Each placed
 * block owns a RepairableTileEntity driven by the ITickableTileEntity ticker.
 */
package renmelio.ava.blocks.repairable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import renmelio.ava.blocks.ITickableTileEntity;
import renmelio.ava.misc.cap.AVAWorldData;

public class RepairableGlassBlock extends GlassBlock implements EntityBlock
{
	public RepairableGlassBlock()
	{
		// Passes 0.3F to m_60978_ together with the glass SoundType; each of the four predicate
		// lambdas returns false for every state, reader, position and entity.
		super(Properties.m_60939_(Material.f_76275_).m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_().m_60922_((state, reader, pos, entity) -> false).m_60924_((state, reader, pos) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false));
		// The default state is intact; this needs DESTRUCTED to have been registered by m_7926_
		// beforehand.
		m_49959_(this.m_49966_().m_61124_(RepairableTileEntity.DESTRUCTED, false));
	}

	/**
	 * Cleanup runs only when f_46443_ is false and m_60734_ differs between the old and new state;
	 * the parent's m_6810_ is not called.
	 */
	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving)
	{
		if (!worldIn.f_46443_ && state.m_60734_() != newState.m_60734_())
		{
			AVAWorldData.getInstance(worldIn).repairablePositions.remove(pos);
			// Called after the position has been dropped from repairablePositions, at that same
			// position.
			worldIn.m_46747_(pos);
		}
	}

	// A destructed block has no shape and is not rendered
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context)
	{
		// Shapes.m_83040_() is returned only while DESTRUCTED is true; intact glass keeps the
		// parent's shape.
		return state.m_61143_(RepairableTileEntity.DESTRUCTED) ? Shapes.m_83040_() : super.m_5940_(state, reader, pos, context);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// DESTRUCTED is the only property this block adds.
		builder.m_61104_(RepairableTileEntity.DESTRUCTED);
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return  state.m_61143_(RepairableTileEntity.DESTRUCTED) ? RenderShape.INVISIBLE : super.m_7514_(state);
	}

	@Override
	public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction)
	{
		// True only when the neighbour passes m_60713_(this), is not destructed, and the parent
		// also returns true, so a destructed neighbour always yields false.
		return neighbour.m_60713_(this) && !neighbour.m_61143_(RepairableTileEntity.DESTRUCTED) && super.m_6104_(state, neighbour, direction);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Every position gets its own RepairableTileEntity that reads and writes DESTRUCTED here.
		return new RepairableTileEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType)
	{
		// Returned for any level and block entity type.
		return ITickableTileEntity::ticker;
	}
}
