/*
 * A dyed glass pane that can be destructed and restored through the DESTRUCTED property owned by
 * RepairableTileEntity. The colour reaches the StainedGlassPaneBlock constructor, but the
 * Properties come from m_60939_ without it. m_5939_ delegates to m_5940_, so both shapes are empty
 * while destructed, and m_7926_ passes the builder on to the parent after adding DESTRUCTED.
 * Replacement by another block drops the position from AVAWorldData.repairablePositions, and each
 * pane owns a RepairableTileEntity ticked through ITickableTileEntity.
 */
package renmelio.ava.blocks.repairable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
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

public class RepairableStainedGlassPaneBlock extends StainedGlassPaneBlock implements EntityBlock
{
	public RepairableStainedGlassPaneBlock(DyeColor colour)
	{
		// Only the parent receives the colour here; m_60939_ is called with the material alone.
		super(colour, Properties.m_60939_(Material.f_76275_).m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_());
		// The default state is intact; DESTRUCTED must already be part of the state definition.
		m_49959_(this.m_49966_().m_61124_(RepairableTileEntity.DESTRUCTED, false));
	}

	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving)
	{
		// Cleanup requires f_46443_ to be false and m_60734_ to differ between the old and new
		// state.
		if (!worldIn.f_46443_ && state.m_60734_() != newState.m_60734_())
		{
			AVAWorldData.getInstance(worldIn).repairablePositions.remove(pos);
			// Runs at the same position right after it leaves repairablePositions.
			worldIn.m_46747_(pos);
		}
	}

	/**
	 * Mirrors m_5940_, so this shape is empty whenever DESTRUCTED is true.
	 */
	public VoxelShape m_5939_(BlockState pState, BlockGetter pReader, BlockPos pPos, CollisionContext pContext) {
		return this.m_5940_(pState, pReader, pPos, pContext);
	}

	// A destructed block has no shape and is not rendered
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context)
	{
		// Intact panes keep the parent's shape.
		return state.m_61143_(RepairableTileEntity.DESTRUCTED) ? Shapes.m_83040_() : super.m_5940_(state, reader, pos, context);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		// Adding DESTRUCTED before calling the parent keeps the parent's properties registered as
		// well.
		super.m_7926_(builder.m_61104_(RepairableTileEntity.DESTRUCTED));
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		// INVISIBLE for a destructed pane, otherwise the parent's result.
		return  state.m_61143_(RepairableTileEntity.DESTRUCTED) ? RenderShape.INVISIBLE : super.m_7514_(state);
	}

	@Override
	public boolean m_6104_(BlockState state, BlockState neighbour, Direction direction)
	{
		// True only for a neighbour passing m_60713_(this) that is not destructed, and only if the
		// parent also returns true.
		return neighbour.m_60713_(this) && !neighbour.m_61143_(RepairableTileEntity.DESTRUCTED) && super.m_6104_(state, neighbour, direction);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Every position gets its own RepairableTileEntity.
		return new RepairableTileEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType)
	{
		// Same ticker for any level and type.
		return ITickableTileEntity::ticker;
	}
}
