/*
 * Client-to-server repaint request. Both guns travel as item registry names and are looked up
 * again in the registry on decode. On the server, handle checks that both guns resolve to the same
 * master. It checks the target recipe unless the target is the master or m_7500_ is true. Then it
 * swaps the first inventory stack of the source gun for one of the target gun, keeping the count
 * and tag.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.Recipe;

/**
 * Paints a gun in the player's inventory with another skin of the same gun, paying the skin's
 * recipe (the master's paint recipe when painting back to the master).
 */
public class PaintMessage
{
    private final AVAItemGun from;
    private final AVAItemGun to;

    public PaintMessage(AVAItemGun from, AVAItemGun to)
    {
        this.from = from;
        this.to = to;
    }

    public static void encode(PaintMessage msg, FriendlyByteBuf packetBuffer)
    {
        // The from name is written first and the to name second. decode must read them in the same
        // order.
        packetBuffer.m_130070_(ForgeRegistries.ITEMS.getKey(msg.from).toString());
        packetBuffer.m_130070_(ForgeRegistries.ITEMS.getKey(msg.to).toString());
    }

    public static PaintMessage decode(FriendlyByteBuf packetBuffer)
    {
        // Arguments are evaluated left to right, so the first string read becomes from and the
        // second becomes to.
        return new PaintMessage((AVAItemGun) ForgeRegistries.ITEMS.getValue(new ResourceLocation(packetBuffer.m_130277_())), (AVAItemGun) ForgeRegistries.ITEMS.getValue(new ResourceLocation(packetBuffer.m_130277_())));
    }

    public static void handle(PaintMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            ServerPlayer player = ctx.get().getSender();
            AVAItemGun from = message.from, to = message.to;
            // A master gun stands for itself, and any other gun stands for its getMaster. For
            // example, two skins of one master reduce to the same object and pass, while skins of
            // two different masters do not, and the request is dropped.
            if (player == null || (from.isMaster() ? from : from.getMaster()) != (to.isMaster() ? to : to.getMaster()))
                return;
            // Painting back to the master uses the master's paint recipe; every other target uses
            // its own recipe.
            Recipe recipe = to.isMaster() ? to.getMasterPaintRecipe() : to.getRecipe();
            // The canCraft check is skipped when the target is the master or m_7500_ is true.
            // consume is still called later in both cases.
            if (!to.isMaster() && !player.m_7500_() && !recipe.canCraft(player, to))
                return;
            // Slots are scanned from 0 upward. Only the first stack of the source gun is
            // repainted, because the return ends the loop after one swap.
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
            {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_41720_() == from)
                {
                    // The recipe is consumed once per request, before the swap, whatever the stack
                    // count is. If no slot holds the source gun, nothing is consumed.
                    recipe.consume(player);
                    ItemStack painted = new ItemStack(to, stack.m_41613_());
                    // Copying the tag carries the old stack's stored data onto the new item.
                    painted.m_41751_(stack.m_41783_());
                    player.m_150109_().m_6836_(slot, painted);
                    return;
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
