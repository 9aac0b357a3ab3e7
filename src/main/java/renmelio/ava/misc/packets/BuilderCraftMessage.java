/*
 * Asks the server to craft count copies of a building block item, using the first matching entry
 * in AVABuildingBlocks.RECIPES.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.util.data.DataTypes;

public class BuilderCraftMessage
{
	private final Item item;
	private final int count;
	
	public BuilderCraftMessage(Item item, int count)
	{
		this.item = item;
		this.count = count;
	}
	
	public static void encode(BuilderCraftMessage msg, FriendlyByteBuf packetBuffer)
	{
		// The item is written before the count, and decode reads them back in that order.
		DataTypes.ITEM.write(packetBuffer, msg.item);
		DataTypes.INT.write(packetBuffer, msg.count);
	}

	public static BuilderCraftMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new BuilderCraftMessage(DataTypes.ITEM.read(packetBuffer), DataTypes.INT.read(packetBuffer));
	}

	public static void handle(BuilderCraftMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();
			
			if (player != null)
				AVABuildingBlocks.RECIPES.stream().filter(p -> p.getItem() == message.item).findFirst().ifPresent(p ->
				{
					Recipe recipe = p.getRecipe();
					// canCraft checks the full count once, then craft runs count times. For a
					// count of 3 that is one check and three crafts, and a count of 0 or less
					// crafts nothing.
					if (recipe.canCraft(player, p.getItem(), message.count))
						for (int i = 0; i < message.count; ++i)
							recipe.craft(player, p.getItem());
				});
		});
		ctx.get().setPacketHandled(true);
	}
}
