/*
 * Copies the server's config switches and numbers into the client's config values. The order of
 * entries in booleans() and ints() is the wire format. The constructor reads the values in that
 * order, encode writes all booleans and then all ints, decode reads them back with the same
 * counts, and run sets each config entry by its index. Adding, removing or reordering an entry in
 * either list changes the packet, so both sides need the same lists.
 */
package renmelio.ava.misc.packets;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.config.AVAServerConfig;

/**
 * Carries the server config to a client, which plays by the server's values.
 */
public class SyncServerConfigMessage
{
    private final boolean[] booleans;
    private final int[] ints;

    public SyncServerConfigMessage()
    {
        // The arrays are sized from the lists first, so the loops below fill them index for index
        // from the live config.
        this(new boolean[booleans().size()], new int[ints().size()]);
        for (int i = 0; i < booleans.length; i++)
            booleans[i] = booleans().get(i).get();
        for (int i = 0; i < ints.length; i++)
            ints[i] = ints().get(i).get();
    }

    private SyncServerConfigMessage(boolean[] booleans, int[] ints)
    {
        this.booleans = booleans;
        this.ints = ints;
    }

    /**
     * A new list on each call; index i here is the entry that booleans[i] holds in every message,
     * and the same pairing holds for ints().
     */
    private static List<ForgeConfigSpec.BooleanValue> booleans()
    {
        return List.of(AVAServerConfig.COMPETITIVE_MODE, AVAServerConfig.COMPETITIVE_MODE_2, AVAServerConfig.AVA_RESTRICTED_MOVEMENT, AVAServerConfig.SPAWN_RESTRICTION, AVAServerConfig.DO_STRUCTURES_GENERATE);
    }

    private static List<ForgeConfigSpec.IntValue> ints()
    {
        return List.of(AVAServerConfig.EXPECTED_PLAYERS, AVAServerConfig.A_SITE_RADIUS, AVAServerConfig.A_SITE_HEIGHT, AVAServerConfig.B_SITE_RADIUS, AVAServerConfig.B_SITE_HEIGHT);
    }

    /**
     * No counts are written, because decode takes them from its own lists. With the five booleans
     * and five ints listed here, the payload is 5 × 1 + 5 × 4 = 25 bytes.
     */
    public static void encode(SyncServerConfigMessage msg, FriendlyByteBuf packetBuffer)
    {
        for (boolean value : msg.booleans)
            packetBuffer.writeBoolean(value);
        for (int value : msg.ints)
            packetBuffer.writeInt(value);
    }

    public static SyncServerConfigMessage decode(FriendlyByteBuf packetBuffer)
    {
        // Sizes come from the local lists, not from the buffer, so a sender with different lists
        // would misalign every value after the first difference.
        boolean[] booleans = new boolean[booleans().size()];
        int[] ints = new int[ints().size()];
        for (int i = 0; i < booleans.length; i++)
            booleans[i] = packetBuffer.readBoolean();
        for (int i = 0; i < ints.length; i++)
            ints[i] = packetBuffer.readInt();
        return new SyncServerConfigMessage(booleans, ints);
    }

    public static void handle(SyncServerConfigMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(SyncServerConfigMessage message)
    {
        // The client's in-memory config values are overwritten by the server's, matched only by
        // position in the two lists.
        for (int i = 0; i < message.booleans.length; i++)
            booleans().get(i).set(message.booleans[i]);
        for (int i = 0; i < message.ints.length; i++)
            ints().get(i).set(message.ints[i]);
    }
}
