/*
 * Moves one level's data from the server to a client as a single compound. The ServerLevel
 * constructor gets the compound from that level's AVAWorldData through saveToClient, and encode
 * and decode pass it through the buffer. handle queues run on the client's main thread, which
 * loads the compound into the AVAWorldData of the client's current level.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.cap.AVAWorldData;

/**
 * Carries a level's data to the clients in it.
 */
public class SyncWorldDataMessage
{
    private final CompoundTag compound;

    public SyncWorldDataMessage(ServerLevel world)
    {
        this(AVAWorldData.getInstance(world).saveToClient(world));
    }

    /**
     * Also used by decode, with the compound read from the buffer.
     */
    public SyncWorldDataMessage(CompoundTag compound)
    {
        this.compound = compound;
    }

    public static void encode(SyncWorldDataMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.m_130079_(msg.compound);
    }

    public static SyncWorldDataMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new SyncWorldDataMessage(packetBuffer.m_130260_());
    }

    public static void handle(SyncWorldDataMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SyncWorldDataMessage message)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // When this field is null, the message is dropped; nothing keeps it for a level that loads
        // later.
        if (minecraft.f_91073_ != null)
            AVAWorldData.getInstance(minecraft.f_91073_).loadFromServer(minecraft.f_91073_, message.compound);
    }
}
