/*
 * Server-to-client message naming a screen number and a block position. On the client thread, run
 * opens a CommandExecutorScreen only when the number is 0 and the block entity at the position is
 * a CommandExecutorTE. Any other number, a position with no block entity, or a different kind of
 * block entity leaves the screen as it is.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.blocks.command_executor_block.CommandExecutorScreen;
import renmelio.ava.blocks.command_executor_block.CommandExecutorTE;

/**
 * Opens a screen on the client for the block at the given position. Screen 0 is the command
 * executor's.
 */
public class OpenScreenMessage
{
    private final int screen;
    /**
     * Written with m_130064_ and read back with m_130135_. The two calls must stay paired and must
     * follow the int.
     */
    private final BlockPos pos;

    public OpenScreenMessage(int screen, BlockPos pos)
    {
        this.screen = screen;
        this.pos = pos;
    }

    public static void encode(OpenScreenMessage msg, FriendlyByteBuf packetBuffer)
    {
        // The int is written first, and decode reads it first. Java evaluates constructor
        // arguments left to right, so readInt runs before the position is read.
        packetBuffer.writeInt(msg.screen);
        packetBuffer.m_130064_(msg.pos);
    }

    public static OpenScreenMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new OpenScreenMessage(packetBuffer.readInt(), packetBuffer.m_130135_());
    }

    public static void handle(OpenScreenMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(OpenScreenMessage message)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // f_91073_ is null when no level is loaded, and then nothing opens.
        if (minecraft.f_91073_ != null && message.screen == 0 && minecraft.f_91073_.m_7702_(message.pos) instanceof CommandExecutorTE te)
            minecraft.m_91152_(new CommandExecutorScreen(te));
    }
}
