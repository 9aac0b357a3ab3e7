/*
 * Tells the server that a player finished an interaction with either an entity, given by id, or a
 * block, given by position, and runs the matching IInteractable. Each single-argument constructor
 * fills the unused part with a sentinel: -1 for the id, BlockPos.f_121853_ for the position.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.blocks.IInteractable;
import renmelio.ava.util.data.DataTypes;

public class InteractionCompletionMessage
{
	private final BlockPos pos;
	private final int id;

	public InteractionCompletionMessage(BlockPos pos)
	{
		// For a block target the id is set to -1, so handle takes the block path.
		this(pos, -1);
	}

	public InteractionCompletionMessage(int id)
	{
		// For an entity target the position is never read, because handle checks the id first.
		this(BlockPos.f_121853_, id);
	}

	public InteractionCompletionMessage(BlockPos pos, int id)
	{
		this.pos = pos;
		this.id = id;
	}

	public static void encode(InteractionCompletionMessage msg, FriendlyByteBuf packetBuffer)
	{
		// Writes the position and then the id, in the order decode reads them.
		packetBuffer.m_130064_(msg.pos).writeInt(msg.id);
	}

	public static InteractionCompletionMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new InteractionCompletionMessage(packetBuffer.m_130135_(), DataTypes.INT.read(packetBuffer));
	}

	public static void handle(InteractionCompletionMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			Player player = ctx.get().getSender();

			if (player != null)
			{
				int id = message.id;
				BlockPos pos = message.pos;
				// An id of -1 means the target is a block rather than an entity
				if (id != -1)
				{
					// The entity is looked up in the sender's level; an id that is missing or not
					// interactable does nothing.
					Entity entity = player.f_19853_.m_6815_(id);
					if (entity instanceof IInteractable)
						((IInteractable) entity).interact(entity.f_19853_, null, null, null, player);
				}
				else if (pos != BlockPos.f_121853_)
				{
					BlockState state = player.f_19853_.m_8055_(pos);
					if (state.m_60734_() instanceof IInteractable)
						((IInteractable) state.m_60734_()).interact(player.f_19853_, null, pos, null, player);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
