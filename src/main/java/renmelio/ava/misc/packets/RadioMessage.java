/*
 * Client-to-server request to speak a radio line, chosen by category and by a number from 1 to 9.
 * On the server thread, handle rebuilds the line with AVAWeaponUtil.RadioMessage.of. It prefixes
 * the line's text with the sender's m_5446_ in brackets. It then sends the result, plus the line's
 * sound unless noAudio is true, to each receiver that the sender's side admits.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.misc.AVAWeaponUtil;

/**
 * A radio line picked by a player: the player's side hears it, in its own voice, and reads it in
 * chat. A player on no side is heard by everyone.
 */
public class RadioMessage
{
    private final AVAWeaponUtil.RadioCategory category;
    private final int index;

    public RadioMessage(AVAWeaponUtil.RadioCategory category, int index)
    {
        this.category = category;
        this.index = index;
    }

    public static void encode(RadioMessage msg, FriendlyByteBuf packetBuffer)
    {
        // The category travels as its ordinal, and decode indexes values() with it. The constant
        // order of RadioCategory is therefore part of the wire format.
        packetBuffer.writeInt(msg.category.ordinal());
        packetBuffer.writeInt(msg.index);
    }

    public static RadioMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new RadioMessage(AVAWeaponUtil.RadioCategory.values()[packetBuffer.readInt()], packetBuffer.readInt());
    }

    public static void handle(RadioMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            ServerPlayer player = ctx.get().getSender();
            // Handling stops when there is no sender, when the category's exists is false, or when
            // the index is outside 1..9. For example, index 0 or 10 is dropped.
            if (player == null || !message.category.exists() || message.index < 1 || message.index > 9)
                return;
            AVAWeaponUtil.RadioMessage radio = AVAWeaponUtil.RadioMessage.of(message.category, message.index);
            AVAWeaponUtil.TeamSide side = AVAWeaponUtil.TeamSide.getSideFor(player);
            // For a sender whose m_5446_ is P, the chat line reads "[P] " followed by the radio
            // text.
            Component text = Component.m_237113_("[").m_7220_(player.m_5446_()).m_7220_(Component.m_237113_("] ")).m_7220_(radio.getText());
            // The loop covers every player in m_11314_, the sender included. With a side,
            // isSameSide filters the receivers; with a null side, everyone gets the line.
            for (ServerPlayer receiver : player.f_8924_.m_6846_().m_11314_())
                if (side == null || side.isSameSide(receiver))
                {
                    receiver.m_213846_(text);
                    // eitherSound is given the sender, not the receiver, so which of the two
                    // sounds plays depends on the speaker. Every receiver hears that same sound.
                    if (!radio.noAudio())
                        AVAWeaponUtil.playAttenuableSoundToClientMoving(AVAWeaponUtil.eitherSound(player, radio.getEUSound(), radio.getNRFSound()), receiver);
                }
        });
        ctx.get().setPacketHandled(true);
    }
}
