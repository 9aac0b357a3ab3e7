/*
 * Sends a hurt or death event from server to client and turns it into client-side feedback. The
 * killer and target travel as entity ids and the weapon as an item registry name. run looks up
 * both entities in the client level and does nothing unless the killer is a living entity and a
 * local player exists. A HURT type records the attacker on the local player's capability. Any
 * other type is treated as a death, which adds a kill tip and, for the local player's own kills, a
 * kill effect.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.entities.ICustomOnHitEffect;
import renmelio.ava.misc.KillTips;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.KillEffect;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

public class LivingDamageMessage
{
	private final int killerID;
	/**
	 * Either HURT or DEATH; any value other than HURT takes the death path.
	 */
	private final int type;
	private final Item weapon;
	private final int targetID;

	public static final int HURT = 0;
	public static final int DEATH = 1;

	public LivingDamageMessage(int killerID, int type, @Nullable Item weapon, int targetID)
	{
		this.killerID = killerID;
		this.type = type;
		// A null weapon is replaced by Items.f_41852_, so encode always has a registry key to
		// write.
		this.weapon = weapon == null ? Items.f_41852_ : weapon;
		this.targetID = targetID;
	}

	public static void encode(LivingDamageMessage msg, FriendlyByteBuf packetBuffer)
	{
		packetBuffer.writeInt(msg.killerID).writeInt(msg.type);
		// The weapon is sent as its registry name string; decode rebuilds a ResourceLocation and
		// looks it up in the item registry.
		packetBuffer.m_130070_(ForgeRegistries.ITEMS.getKey(msg.weapon).toString());
		packetBuffer.writeInt(msg.targetID);
	}

	public static LivingDamageMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new LivingDamageMessage(DataTypes.INT.read(packetBuffer), DataTypes.INT.read(packetBuffer), ForgeRegistries.ITEMS.getValue(new ResourceLocation(packetBuffer.m_130277_())), DataTypes.INT.read(packetBuffer));
	}

	public static void handle(LivingDamageMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() -> DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> run(message)));
		ctx.get().setPacketHandled(true);
	}

	@OnlyIn(Dist.CLIENT)
	public static void run(LivingDamageMessage message)
	{
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		// Without a client level the ids cannot be resolved, so nothing is shown.
		if (minecraft.f_91073_ == null)
			return;
		Entity entity = minecraft.f_91073_.m_6815_(message.killerID);
		Entity target = minecraft.f_91073_.m_6815_(message.targetID);
		if (player != null && entity instanceof LivingEntity)
		{
			if (message.type == HURT)
				AVACommonUtil.cap(player).addHurtInfo(entity);
			else if (target instanceof LivingEntity)
			{
				// Targets that implement ICustomOnHitEffect can turn off the kill tip and the kill
				// effect separately; all other targets get both.
				ICustomOnHitEffect effect = target instanceof ICustomOnHitEffect ? (ICustomOnHitEffect) target : null;
				if (effect == null || effect.onKillTip())
					AVAClientUtil.KILLTIPS.add(new KillTips.KillTip((LivingEntity) entity, message.weapon, (LivingEntity) target, player));
				// Kill effects appear only for kills by the local player, and only when the client
				// config switch is on.
				if (entity == player && AVAClientConfig.ENABLE_KILL_EFFECT.get())
					if (effect == null || effect.onKillEffect())
						AVAWorldData.getInstance(player.f_19853_).killMarks.add(new KillEffect(target));
			}
		}
	}
}
