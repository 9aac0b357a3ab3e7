/*
 * The block entity shared by all five repairable blocks, and the owner of the DESTRUCTED property
 * they register. revive and destruct both go through set, which writes a copy of the current state
 * with DESTRUCTED changed back into the level, and destructed reads that property back from the
 * level. tick re-adds this position to AVAWorldData.repairablePositions, the collection the glass
 * blocks remove it from when they are replaced.
 */
package renmelio.ava.blocks.repairable;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import renmelio.ava.blocks.ITickableTileEntity;
import renmelio.ava.events.CommonModEventBus;
import renmelio.ava.misc.cap.AVAWorldData;

public class RepairableTileEntity extends BlockEntity implements ITickableTileEntity
{
    public static final BooleanProperty DESTRUCTED = BooleanProperty.m_61465_("destructed");

    public RepairableTileEntity(BlockPos pos, BlockState state)
	{
        // The type comes from CommonModEventBus.REPAIRABLE_TE, so that registry entry must exist
        // before any instance is built.
        super(CommonModEventBus.REPAIRABLE_TE.get(), pos, state);
    }


	public void revive()
	{
		set(false);
	}

	/**
	 * DESTRUCTED is written first; only on a ServerLevel does it then play the sound from
	 * m_60827_().m_56775_() in BLOCKS at volume and pitch 1.0 and pass the player, possibly null,
	 * to the block's m_5707_.
	 */
	public void destruct(@Nullable Player player)
	{
		set(true);
		if (f_58857_ instanceof ServerLevel)
		{
			f_58857_.m_5594_(null, f_58858_, m_58900_().m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);
			m_58900_().m_60734_().m_5707_(f_58857_, m_58899_(), m_58900_(), player);
		}
	}

	private void set(boolean destructed)
	{
		// With no level attached, the call does nothing.
		if (f_58857_ != null)
			f_58857_.m_46597_(f_58858_, m_58900_().m_61124_(DESTRUCTED, destructed));
	}

	public boolean destructed()
	{
		// A block entity with no level counts as destructed.
		return f_58857_ == null || f_58857_.m_8055_(f_58858_).m_61143_(DESTRUCTED);
	}

	@Override
	public void tick()
	{
		// Periodically make sure this position is tracked as repairable
		if (f_58857_ instanceof ServerLevel && f_58857_.m_46467_() % 600 == 0)
		{
			AVAWorldData data = AVAWorldData.getInstance(f_58857_);
			// The contains check stops duplicates; when m_46467_() is 1200 the remainder is 0 and
			// this runs, at 1201 it is 1 and the block is skipped.
			if (!data.repairablePositions.contains(f_58858_))
				data.repairablePositions.add(f_58858_);
		}
	}
}
