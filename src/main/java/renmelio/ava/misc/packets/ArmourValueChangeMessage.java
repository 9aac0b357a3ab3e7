/*
 * Server-to-client message carrying one float, written and read as a single value. handle passes
 * it to the client thread, where run stores it as the armour value in the local player's
 * PlayerAction capability.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.cap.PlayerAction;

/**
 * Tells a player's client its armour value.
 */
public class ArmourValueChangeMessage
{
    private final float armourValue;

    public ArmourValueChangeMessage(float armourValue)
    {
        this.armourValue = armourValue;
    }

    public static void encode(ArmourValueChangeMessage msg, FriendlyByteBuf packetBuffer)
    {
        packetBuffer.writeFloat(msg.armourValue);
    }

    public static ArmourValueChangeMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new ArmourValueChangeMessage(packetBuffer.readFloat());
    }

    public static void handle(ArmourValueChangeMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        // The work is queued instead of running on the network thread. DistExecutor makes the body
        // do nothing outside the client, so the client-only run method is reached only there.
        ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
        ctx.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void run(ArmourValueChangeMessage message)
    {
        Player player = Minecraft.m_91087_().f_91074_;
        // When f_91074_ is null, the value is dropped and not kept for later.
        if (player != null)
            PlayerAction.getCap(player).setArmourValue(message.armourValue);
    }
}
