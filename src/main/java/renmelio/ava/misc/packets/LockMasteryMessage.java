/*
 * Sends a client request to set the mastery of the held gun by name. The server looks the name up
 * in GunMastery.MASTERIES and applies the result through GunMasteryManager.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;

public class LockMasteryMessage
{
	private String mastery;
	
	public LockMasteryMessage(String mastery)
	{
		this.mastery = mastery;
	}

	public static void encode(LockMasteryMessage msg, FriendlyByteBuf packetBuffer)
	{
		packetBuffer.m_130070_(msg.mastery);
	}

	public static LockMasteryMessage decode(FriendlyByteBuf packetBuffer)
	{
		// Reading the name is capped at Short.MAX_VALUE characters.
		return new LockMasteryMessage(packetBuffer.m_130136_(Short.MAX_VALUE));
	}

	public static void handle(LockMasteryMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();
			if (player != null)
			{
				ItemStack stack = player.m_21205_();
				// The mastery is applied only when the held item is an AVAItemGun; for any other
				// item the message is ignored.
				if (stack.m_41720_() instanceof AVAItemGun)
					GunMasteryManager.ofUnsafe(stack).setMastery(GunMastery.MASTERIES.get(message.mastery));
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
