/*
 * Copies the scoreboard manager's map from the server's AVACrossWorldData to the client's. The
 * no-argument constructor reads the map array with its width and height. encode writes the width,
 * the height, the array length and then each int, and decode reads them back in that order. run,
 * queued for the client's main thread, hands all three to setMap.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.scoreboard.AVAScoreboardManager;

/**
 * Carries the top-down map of the play area to a client.
 */
public class UpdateScoreboardMapMessage
{
    /**
     * A flat int array whose length travels separately from width and height; this code never
     * checks the two against each other.
     */
    private final int[] map;
    private final int width;
    private final int height;

    public UpdateScoreboardMapMessage()
    {
        this(AVACrossWorldData.getInstance().scoreboardManager.getMap(), AVACrossWorldData.getInstance().scoreboardManager.getMapWidth(), AVACrossWorldData.getInstance().scoreboardManager.getMapHeight());
    }

    private UpdateScoreboardMapMessage(int[] map, int width, int height)
    {
        this.map = map;
        this.width = width;
        this.height = height;
    }

    public static void encode(UpdateScoreboardMapMessage msg, FriendlyByteBuf packetBuffer)
    {
        // The payload is 12 bytes of header plus 4 bytes per entry. An array of 4096 entries
        // therefore takes 12 + 16384 = 16396 bytes.
        packetBuffer.writeInt(msg.width);
        packetBuffer.writeInt(msg.height);
        packetBuffer.writeInt(msg.map.length);
        for (int colour : msg.map)
            packetBuffer.writeInt(colour);
    }

    public static UpdateScoreboardMapMessage decode(FriendlyByteBuf packetBuffer)
    {
        int width = packetBuffer.readInt(), height = packetBuffer.readInt();
        // The array is sized from the sent length, not from width times height.
        int[] map = new int[packetBuffer.readInt()];
        for (int i = 0; i < map.length; i++)
            map[i] = packetBuffer.readInt();
        return new UpdateScoreboardMapMessage(map, width, height);
    }

    public static void handle(UpdateScoreboardMapMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        // Only a client runs the update; on any other side the queued task does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(UpdateScoreboardMapMessage message)
    {
        AVAScoreboardManager manager = AVACrossWorldData.getInstance().scoreboardManager;
        manager.setMap(message.map, message.width, message.height);
    }
}
