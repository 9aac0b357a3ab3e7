/*
 * Applies the settings an operator entered for a command executor block on the server. The client
 * builds the message from the block position, the command, the output flag and three delays, and
 * encode and decode keep that field order. handle runs on the server thread and accepts the
 * message only from a sender that passes m_36337_. It writes the values into the CommandExecutorTE
 * at the position, if there is one, then calls m_6596_ and m_7260_ on that block.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.blocks.command_executor_block.CommandExecutorTE;

/**
 * What an operator typed into a command executor's screen: its command, whether it keeps the
 * output, and its delays.
 */
public class UpdateCommandExecutorMessage
{
    private final BlockPos pos;
    private final String command;
    private final boolean trackOutput;
    private final int constantDelay;
    private final int minRandDelay;
    private final int maxRandDelay;

    public UpdateCommandExecutorMessage(BlockPos pos, String command, boolean trackOutput, int constantDelay, int minRandDelay, int maxRandDelay)
    {
        this.pos = pos;
        this.command = command;
        this.trackOutput = trackOutput;
        this.constantDelay = constantDelay;
        this.minRandDelay = minRandDelay;
        this.maxRandDelay = maxRandDelay;
    }

    /**
     * decode reads the fields in exactly this order, because the buffer holds no field names; a
     * change here must be mirrored there.
     */
    public static void encode(UpdateCommandExecutorMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.m_130064_(msg.pos);
        packetBuffer.m_130070_(msg.command);
        packetBuffer.writeBoolean(msg.trackOutput);
        packetBuffer.writeInt(msg.constantDelay);
        packetBuffer.writeInt(msg.minRandDelay);
        packetBuffer.writeInt(msg.maxRandDelay);
    }

    public static UpdateCommandExecutorMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new UpdateCommandExecutorMessage(packetBuffer.m_130135_(), packetBuffer.m_130277_(), packetBuffer.readBoolean(), packetBuffer.readInt(), packetBuffer.readInt(), packetBuffer.readInt());
    }

    public static void handle(UpdateCommandExecutorMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            ServerPlayer player = ctx.get().getSender();
            // A missing sender, or one for whom m_36337_ is false, leaves the block untouched.
            if (player == null || !player.m_36337_())
                return;
            Level world = player.f_19853_;
            // The position is taken as sent, and only the type of the block entity found there is
            // checked; any other block entity, or none, means nothing changes.
            if (world.m_7702_(message.pos) instanceof CommandExecutorTE te)
            {
                te.getCommandBlock().m_6590_(message.command);
                te.getCommandBlock().m_45428_(message.trackOutput);
                // The three delays are copied as given; their ranges are not checked here.
                te.constantDelay = message.constantDelay;
                te.minRandDelay = message.minRandDelay;
                te.maxRandDelay = message.maxRandDelay;
                te.m_6596_();
                // The state is read after the block entity has been updated and is passed as both
                // the old and the new state.
                BlockState state = world.m_8055_(message.pos);
                world.m_7260_(message.pos, state, state, 3);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
