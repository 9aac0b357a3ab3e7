/*
 * Sends an empty client request to use the held binocular. The server fires it only when the held
 * item is a BinocularItem and firable returns true.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.BinocularItem;

public class BinocularUseMessage {
	public static void encode(BinocularUseMessage msg, FriendlyByteBuf packetBuffer) {
	}
	
	public static BinocularUseMessage decode(FriendlyByteBuf packetBuffer) {
		return new BinocularUseMessage();
	}
	
	public static void handle(BinocularUseMessage message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player != null) {
				ItemStack stack = player.m_21205_();
				if (stack.m_41720_() instanceof BinocularItem) {
					BinocularItem binocular = (BinocularItem) stack.m_41720_();
					// Because firable gates the call, a message sent when use is not allowed does
					// nothing.
					if (binocular.firable(player, stack))
						binocular.fire(player.m_20193_(), player, stack);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
