/*
 * Sends a mouse button code from the client to the server, which acts on the grenade the sender
 * holds. handle runs on the server thread and finds the sending player. Only when the stack is a
 * ThrowableItem does it toss the grenade or pull its pin, depending on the code.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.lwjgl.glfw.GLFW;

import renmelio.ava.items.throwables.ThrowableItem;

/**
 * A mouse action on a held grenade. A released left button throws it far and a released right
 * button tosses it; anything else (a press) pulls the pin.
 */
public class ThrowGrenadeMessage
{
    private final int button;

    public ThrowGrenadeMessage(int button)
    {
        this.button = button;
    }

    public static void encode(ThrowGrenadeMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.writeInt(msg.button);
    }

    public static ThrowGrenadeMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new ThrowGrenadeMessage(packetBuffer.readInt());
    }

    public static void handle(ThrowGrenadeMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            ServerPlayer player = ctx.get().getSender();
            // With no sending player, as when the packet is received on the client, the action is
            // ignored.
            if (player == null)
                return;
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof ThrowableItem grenade)
            {
                // GLFW codes 0 and 1 are the left and right buttons. Code 0 tosses with true, code
                // 1 tosses with false, and any other code, such as 2, pulls the pin instead.
                if (message.button == GLFW.GLFW_MOUSE_BUTTON_1 || message.button == GLFW.GLFW_MOUSE_BUTTON_2)
                    grenade.toss(player.f_19853_, player, stack, message.button == GLFW.GLFW_MOUSE_BUTTON_1);
                else
                    grenade.pullPin(stack);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
