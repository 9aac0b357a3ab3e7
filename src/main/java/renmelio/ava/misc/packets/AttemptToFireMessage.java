/*
 * Carries an empty fire request from the client. On the server thread, if the sender holds an
 * AVAItemGun and firable allows it, the gun fires in the sender's level.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.config.AVAServerConfig;

public class AttemptToFireMessage
{
	/**
	 * There is no payload, because the request itself is the whole message.
	 */
	public static void encode(AttemptToFireMessage msg, FriendlyByteBuf packetBuffer)
	{}
	
	public static AttemptToFireMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new AttemptToFireMessage();
	}
	
	public static void handle(AttemptToFireMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();
			
			if (player != null)
			{
				ItemStack stack = player.m_21205_();
				Item heldItem = stack.m_41720_();
				
				if (heldItem instanceof AVAItemGun)
				{
					AVAItemGun gun = (AVAItemGun) heldItem;
					// Competitive mode is read from the server config each time a request is
					// handled.
					boolean competitive = AVAServerConfig.isCompetitiveModeActivated();
					
					if (gun.firable(player, stack))
						gun.fire(player.m_20193_(), player, stack, competitive);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
