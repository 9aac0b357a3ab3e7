/*
 * Server-to-client message telling a client that the entity with a given id opened or closed its
 * parachute. On the client thread, run looks the id up in the loaded level and, if it finds a
 * Player, sets the parachute flag on that player's PlayerAction capability. The id lets one
 * message describe any player the client can see, not only the local one.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.cap.PlayerAction;

/**
 * Tells clients that a player opened or closed a parachute.
 */
public class ParachuteMessage
{
    /**
     * The entity's int id as used by the level lookup in run. It only names the same entity while
     * both ends refer to the same level.
     */
    private final int id;
    private final boolean parachute;

    public ParachuteMessage(int id, boolean parachute)
    {
        this.id = id;
        this.parachute = parachute;
    }

    public static void encode(ParachuteMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.writeInt(msg.id);
        packetBuffer.writeBoolean(msg.parachute);
    }

    public static ParachuteMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new ParachuteMessage(packetBuffer.readInt(), packetBuffer.readBoolean());
    }

    public static void handle(ParachuteMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(ParachuteMessage message)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        // The message is ignored when no level is loaded, when the id is unknown to the client, or
        // when it names an entity that is not a Player.
        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_6815_(message.id) instanceof net.minecraft.world.entity.player.Player player)
            PlayerAction.getCap(player).setIsUsingParachute(message.parachute);
    }
}
