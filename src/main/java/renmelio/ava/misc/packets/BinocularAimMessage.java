/*
 * Sends a binocular aim state from client to server. The server plays the aim sound and stores the
 * state as the boolean "aim" in the held binocular's tag.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.BinocularItem;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.util.data.DataTypes;

public class BinocularAimMessage {
	/**
	 * True means aimed in, false means aimed out.
	 */
	private final boolean aim;
	
	public BinocularAimMessage(boolean aim) {
		this.aim = aim;
	}
	
	public static void encode(BinocularAimMessage msg, FriendlyByteBuf packetBuffer) {
		packetBuffer.writeBoolean(msg.aim);
	}
	
	public static BinocularAimMessage decode(FriendlyByteBuf packetBuffer) {
		// Reads the single boolean written by encode, so the two must keep the same format.
		return new BinocularAimMessage(packetBuffer.readBoolean());
	}
	
	public static void handle(BinocularAimMessage message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			Player player = ctx.get().getSender();
			if (player != null) {
				ItemStack stack = player.m_21205_();
				if (stack.m_41720_() instanceof BinocularItem) {
					// The sound plays on every accepted message, even when the stored flag already
					// equals the new one.
					player.m_20193_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), AVASounds.AIM.get(), SoundSource.PLAYERS, 0.75F, 1.1F);
					CompoundTag compound = stack.m_41784_();
					DataTypes.BOOLEAN.write(compound, "aim", message.aim);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
