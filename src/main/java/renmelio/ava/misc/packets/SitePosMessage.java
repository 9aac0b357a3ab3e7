/*
 * Server-to-client message copying the two site marks, a and b, from a level's AVAWorldData to the
 * client's level. Each mark is optional: it is written as a presence flag, followed by the
 * position only when the mark is present. On the client thread, run hands both marks, nulls
 * included, to sitesMark.set on the loaded level.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.cap.AVAWorldData;

/**
 * Carries a level's bomb site marks to the clients in it.
 */
public class SitePosMessage
{
    @Nullable
    private final BlockPos a, b;

    /**
     * Takes both marks from the given level's AVAWorldData as they stand when the message is
     * built.
     */
    public SitePosMessage(Level world)
    {
        this(AVAWorldData.getInstance(world).sitesMark.getA(), AVAWorldData.getInstance(world).sitesMark.getB());
    }

    private SitePosMessage(@Nullable BlockPos a, @Nullable BlockPos b)
    {
        this.a = a;
        this.b = b;
    }

    public static void encode(SitePosMessage msg, FriendlyByteBuf packetBuffer)
    {
        write(packetBuffer, msg.a);
        write(packetBuffer, msg.b);
    }

    /**
     * A null mark writes a single false. A present mark writes true and then the position, so read
     * knows from the flag whether a position follows.
     */
    private static void write(FriendlyByteBuf packetBuffer, @Nullable BlockPos pos)
    {
        packetBuffer.writeBoolean(pos != null);
        if (pos != null)
            packetBuffer.m_130064_(pos);
    }

    @Nullable
    private static BlockPos read(FriendlyByteBuf packetBuffer)
    {
        return packetBuffer.readBoolean() ? packetBuffer.m_130135_() : null;
    }

    public static SitePosMessage decode(FriendlyByteBuf packetBuffer)
    {
        // Arguments are evaluated left to right, so the first read fills a and the second fills b,
        // matching the order in encode.
        return new SitePosMessage(read(packetBuffer), read(packetBuffer));
    }

    public static void handle(SitePosMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SitePosMessage message)
    {
        Level world = Minecraft.m_91087_().f_91073_;
        // A mark that arrived as null is passed to set as null. Nothing is stored when no level is
        // loaded.
        if (world != null)
            AVAWorldData.getInstance(world).sitesMark.set(message.a, message.b);
    }
}
