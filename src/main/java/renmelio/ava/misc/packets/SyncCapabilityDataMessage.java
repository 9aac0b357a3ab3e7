/*
 * Server-to-client message carrying AVACrossWorldData as one compound tag. On the client thread,
 * run loads the tag with load(tag, true). The no-argument constructor builds the tag from the
 * running server through saveToClient, while the tag constructor serves decode.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.misc.cap.AVACrossWorldData;

/**
 * Carries the cross-world data to clients; without a tag it takes the server's current data.
 */
public class SyncCapabilityDataMessage
{
    private final CompoundTag compound;

    public SyncCapabilityDataMessage()
    {
        // getCurrentServer is called directly, so this constructor needs a running server and
        // belongs on the server side.
        this(AVACrossWorldData.getInstance().saveToClient(ServerLifecycleHooks.getCurrentServer().m_129783_()));
    }

    public SyncCapabilityDataMessage(CompoundTag compound)
    {
        this.compound = compound;
    }

    public static void encode(SyncCapabilityDataMessage msg, FriendlyByteBuf packetBuffer)
    {
        // The tag is written with m_130079_ and read back with m_130260_. The two calls must stay
        // paired.
        packetBuffer.m_130079_(msg.compound);
    }

    public static SyncCapabilityDataMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new SyncCapabilityDataMessage(packetBuffer.m_130260_());
    }

    public static void handle(SyncCapabilityDataMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SyncCapabilityDataMessage message)
    {
        AVACrossWorldData.getInstance().load(message.compound, true);
    }
}
