/*
 * Sends a client request to craft either the given item or, when forGun is false and the item is a
 * gun, that gun's ammo. The server checks the request against the chosen item's Recipe before
 * crafting.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.IHasRecipe;
import renmelio.ava.items.miscs.Recipe;

public class CraftMessage
{
	private final Item item;
	private final boolean forGun;

	public CraftMessage(Item item, boolean forGun)
	{
		this.item = item;
		this.forGun = forGun;
	}

	public static void encode(CraftMessage msg, FriendlyByteBuf packetBuffer)
	{
		// The item travels as a one-item stack, and decode keeps only its item.
		packetBuffer.m_130055_(new ItemStack(msg.item)).writeBoolean(msg.forGun);
	}

	public static CraftMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new CraftMessage(packetBuffer.m_130267_().m_41720_(), packetBuffer.readBoolean());
	}

	public static void handle(CraftMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();

			if (player != null)
				if (message.item instanceof IHasRecipe)
				{
					// When not crafting the gun itself, craft the ammo of the held gun
					Item item;
					if (message.forGun)
						item = message.item;
					else if (message.item instanceof AVAItemGun)
						item = ((AVAItemGun) message.item).getAmmoType(player.m_21205_());
					else
						return;
					// Returns without crafting when the ammo type has no recipe.
					if (!(item instanceof IHasRecipe))
						return;
					Recipe recipe = ((IHasRecipe) item).getRecipe();
					if (recipe.canCraft(player, item))
						recipe.craft(player, item);
				}
		});
		ctx.get().setPacketHandled(true);
	}
}
