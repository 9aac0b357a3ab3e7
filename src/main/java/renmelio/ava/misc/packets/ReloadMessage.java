/*
 * Client-to-server message with no payload: encode writes nothing, and decode builds an empty
 * instance. On the server thread, handle calls preReload on the sender's m_21205_ stack when its
 * item is an AVAItemGun.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.config.AVAServerConfig;

/**
 * The reload key: the server starts reloading the held gun.
 */
public class ReloadMessage
{
	public static void encode(ReloadMessage msg, FriendlyByteBuf packetBuffer)
	{}

	public static ReloadMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new ReloadMessage();
	}

	public static void handle(ReloadMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();
			if (player != null)
			{
				ItemStack stack = player.m_21205_();
				// The competitive-mode flag comes from the server config at the moment the message
				// is handled, not from the client.
				if (stack.m_41720_() instanceof AVAItemGun gun)
					gun.preReload(player, stack, AVAServerConfig.isCompetitiveModeActivated());
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
