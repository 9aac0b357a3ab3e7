/*
 * Sends each gun's stats from the server to a client. The no-argument constructor fills one
 * compound with each gun's writeStats output, keyed by its registry name, and encode and decode
 * pass that compound through the buffer. handle queues run on the client's main thread only. run
 * looks each gun up by the same key, so a gun the client has but the message lacks keeps the stats
 * it already had.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.items.guns.AVAItemGun;

/**
 * Carries the server's stats of every gun to the clients, so both sides fire, reload and show the
 * same gun.
 */
public class SyncGunStatsMessage
{
    /**
     * Keyed by the full registry name as a string, namespace and path, with that gun's stats tag
     * as the value.
     */
    private final CompoundTag compound;

    public SyncGunStatsMessage()
    {
        this(new CompoundTag());
        for (AVAItemGun gun : AVAItemGun.getGuns())
            compound.m_128365_(ForgeRegistries.ITEMS.getKey(gun).toString(), gun.writeStats());
    }

    private SyncGunStatsMessage(CompoundTag compound)
    {
        this.compound = compound;
    }

    public static void encode(SyncGunStatsMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.m_130079_(msg.compound);
    }

    public static SyncGunStatsMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new SyncGunStatsMessage(packetBuffer.m_130260_());
    }

    public static void handle(SyncGunStatsMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        // The packet is marked handled right after queueing, before run has happened on the
        // client.
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SyncGunStatsMessage message)
    {
        for (AVAItemGun gun : AVAItemGun.getGuns())
        {
            String key = ForgeRegistries.ITEMS.getKey(gun).toString();
            if (message.compound.m_128441_(key))
                gun.readStats(message.compound.m_128469_(key));
        }
    }
}
