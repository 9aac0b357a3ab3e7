/*
 * Client-to-server swing request. On the server thread, handle takes the sender's m_21205_ stack
 * and, if its item is a MeleeWeapon whose canMelee accepts the stack, calls melee with the side
 * flag.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.miscs.MeleeWeapon;

/**
 * A swing of the held melee weapon: left (light) or right (heavy).
 */
public class AttemptToMeleeMessage
{
    /**
     * True for the left (light) swing, false for the right (heavy); it travels as one boolean.
     */
    private final boolean left;

    public AttemptToMeleeMessage(boolean left)
    {
        this.left = left;
    }

    public static void encode(AttemptToMeleeMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.writeBoolean(msg.left);
    }

    public static AttemptToMeleeMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new AttemptToMeleeMessage(packetBuffer.readBoolean());
    }

    public static void handle(AttemptToMeleeMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            // getSender is null when the packet is handled on the client side of the connection,
            // and the request is then ignored.
            Player player = ctx.get().getSender();
            if (player != null)
            {
                ItemStack stack = player.m_21205_();
                // The server makes its own canMelee check, so a request for a weapon that cannot
                // swing at the moment does nothing.
                if (stack.m_41720_() instanceof MeleeWeapon knife && knife.canMelee(stack))
                    knife.melee(player, stack, message.left);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
