/*
 * Carries a client's request to aim a gun in or out and applies it to the gun's tag. handle runs
 * on the server thread and checks the request against the gun's "fire" tag and exitAimOnFire. It
 * clears a pending "reload" when aiming in, then calls setAiming with client=false. setAiming
 * serves both sides: the client branch writes the "aim" tag and the local status entry, while the
 * server branch plays the scope sound and stores the value through GunStatusManager. Both sides
 * encode "aim" the same way, so the two branches must stay in step.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.items.miscs.gun_status.GunStatusManager;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.util.data.DataTypes;

public class AimMessage
{
	/**
	 * True asks to aim in, false asks to aim out.
	 */
	private final boolean aiming;
	
	public AimMessage(boolean aiming)
	{
		this.aiming = aiming;
	}
	
	public static void encode(AimMessage msg, FriendlyByteBuf packetBuffer)
	{
		packetBuffer.writeBoolean(msg.aiming);
	}
	
	public static AimMessage decode(FriendlyByteBuf packetBuffer)
	{
		return new AimMessage(DataTypes.BOOLEAN.read(packetBuffer));
	}
	
	public static void handle(AimMessage message, Supplier<NetworkEvent.Context> ctx)
	{
		ctx.get().enqueueWork(() ->
		{
			ServerPlayer player = ctx.get().getSender();
			
			if (player != null)
			{
				ItemStack stack = player.m_21205_();
				
				if (stack.m_41720_() instanceof AVAItemGun)
				{
					AVAItemGun gun = (AVAItemGun) stack.m_41720_();
					CompoundTag compound = AVAItemGun.initTags(stack);

					// An aim-in request while "fire" is nonzero is dropped only if exitAimOnFire
					// returns true; otherwise handling continues.
					if (message.aiming && DataTypes.INT.read(compound, "fire") != 0)
						if (gun.exitAimOnFire(stack))
							return;
					if (gun.isReloadInteractable(stack) && message.aiming)
						GunStatusManager.clearSynced(player, compound, "reload");
					setAiming(player, stack, false, message.aiming);
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
	
	public static void setAiming(Player player, ItemStack stack, boolean client, boolean aiming)
	{
		setAiming(player, stack, client, aiming, false);
	}

	public static void setAiming(Player player, ItemStack stack, boolean client, boolean aiming, boolean sound)
	{
		// A request to aim in is refused while m_20142_ holds, but aiming out still goes through.
		if (player.m_20142_())
			if (aiming)
				return;
		AVAItemGun gun = (AVAItemGun) stack.m_41720_();
		// A request that matches the current state does nothing, so repeated messages are
		// harmless.
		if (AVAWeaponUtil.isWeaponAiming(stack) == aiming)
			return;
		CompoundTag compound = AVAItemGun.initTags(stack);
		if (sound)
			player.m_20193_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((AVAItemGun) player.m_21205_().m_41720_()).getScopeSound(stack), SoundSource.PLAYERS, 0.75F, 1F);
		if (client)
		{
			// Unanimated scopes skip the ramp and store -1 when aimed and 0 when not.
			if (gun.getScopeType(stack, true).animated(stack))
			{
				// Animated scopes ramp up. Aiming in passes 1 and the aim time; aiming out passes
				// 1 minus the aim time and 0. With an aim time of 5 that is 1 and 5, or -4 and 0.
				GunStatusClientManager.INSTANCE.updateEntry(player, DataTypes.UUID.read(compound, "uuid"), "aim", aiming ? 1 : -gun.getAimTime(stack, true) + 1, aiming ? gun.getAimTime(stack, true) : 0);
				DataTypes.INT.write(compound, "aim", aiming ? 1 : -gun.getAimTime(stack, true) + 1);
			}
			else
				DataTypes.INT.write(compound, "aim", aiming ? -1 : 0);
		}
		else
		{
			// On the server an unanimated scope cannot aim in while "fire" is nonzero, but an
			// animated one can.
			if (aiming && (!gun.getScopeType(stack, true).animated(stack) && DataTypes.INT.read(compound, "fire") != 0))
				return;
			if (gun.isReloadInteractable(stack) && aiming)
				GunStatusManager.clearSynced(player, compound, "reload");
			player.m_20193_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((AVAItemGun) player.m_21205_().m_41720_()).getScopeSound(stack), SoundSource.PLAYERS, 0.75F, 1F);
			// Uses the same pair of values as the client branch, stored through putSynced instead
			// of written directly.
			if (gun.getScopeType(stack, true).animated(stack))
				GunStatusManager.putSynced(player, compound, "aim", aiming ? 1 : -gun.getAimTime(stack, true) + 1, aiming ? gun.getAimTime(stack, true) : 0);
			else
				DataTypes.INT.write(compound, "aim", aiming ? -1 : 0);
		}
	}
}
