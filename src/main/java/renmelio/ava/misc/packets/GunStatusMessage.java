/*
 * Carries one gun status change from server to client: the gun's uuid, the status key and two
 * values for that key. handle defers to run only on the client, where the local player's
 * GunStatusClientManager entry is updated. On a dedicated server it does nothing.
 */
package renmelio.ava.misc.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.util.data.DataTypes;

public class GunStatusMessage
{
	private final UUID uuid;
	private final String key;
	/**
	 * The first value passed to updateEntry.
	 */
	private final int from;
	/**
	 * The second value passed to updateEntry.
	 */
	private final int to;

	public GunStatusMessage(UUID uuid, String key, int from, int to)
	{
		this.uuid = uuid;
		this.key = key;
		this.from = from;
		this.to = to;
	}

	public static void encode(GunStatusMessage msg, FriendlyByteBuf packetBuffer)
	{
		// Fields are written as uuid, key, from, to. decode reads them in that same order, relying
		// on Java's left-to-right argument evaluation.
		DataTypes.UUID.write(packetBuffer, msg.uuid);
		DataTypes.STRING.write(packetBuffer, msg.key);
		DataTypes.INT.write(packetBuffer, msg.from);
		DataTypes.INT.write(packetBuffer, msg.to);
	}

	public static GunStatusMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new GunStatusMessage(DataTypes.UUID.read(packetBuffer), DataTypes.STRING.read(packetBuffer), DataTypes.INT.read(packetBuffer), DataTypes.INT.read(packetBuffer));
	}

	public static void handle(GunStatusMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
		ctx.get().setPacketHandled(true);
	}

	@OnlyIn(Dist.CLIENT)
	public static void run(GunStatusMessage message)
	{
		// When there is no local player, the update is dropped.
		Player player = Minecraft.m_91087_().f_91074_;
		if (player != null)
			GunStatusClientManager.INSTANCE.updateEntry(player, message.uuid, message.key, message.from, message.to);
	}
}
