/*
 * Sends a client request to plant the held C4. The server spawns a C4Entity at the sender, marks
 * the C4 as planted in competitive mode and takes one item from the stack.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.items.miscs.C4Item;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;

public class C4SetMessage
{
	public static void encode(C4SetMessage msg, FriendlyByteBuf packetBuffer)
	{}

	public static C4SetMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new C4SetMessage();
	}

	public static void handle(C4SetMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();

			if (player != null)
			{
				ItemStack stack = player.m_21205_();

				if (stack.m_41720_() instanceof C4Item)
				{
					// A refused plant returns before any entity is made, so nothing is consumed.
					if (unplantable(player))
						return;
					C4Entity c4 = new C4Entity(player.f_19853_, player);
					// The bomb takes the rotation the player has at the moment of planting.
					c4.m_146922_(player.m_146908_());
					player.f_19853_.m_7967_(c4);
					if (AVAServerConfig.isCompetitiveModeActivated())
						AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_PLANTED);
					// One item is consumed unless the player's f_35937_ ability flag is set.
					if (!player.m_150110_().f_35937_)
						stack.m_41774_(1);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}

	/**
	 * Outside competitive mode planting is always allowed; inside it, planting is allowed only
	 * where isOnSite returns true.
	 */
	public static boolean unplantable(Player player)
	{
		return AVAServerConfig.isCompetitiveModeActivated() ? !AVAWeaponUtil.isOnSite(player) : false;
	}
}
