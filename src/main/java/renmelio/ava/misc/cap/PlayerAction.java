/*
 * A default IPlayerAction and its capability provider in one class; AVACapabilities attaches one
 * provider to each Player. getCapability does not return this object but a second PlayerAction
 * created lazily on first use, and serializeNBT and deserializeNBT go through that same inner
 * instance, so the values saved and loaded are the ones capability callers see. Setters clamp both
 * boosts to 0..20 and armour to at least 0. Given a ServerPlayer, the parachute setter sends a
 * packet to every client and the armour setter sends one to that player only. getCap returns a
 * detached default when the capability is absent.
 */
package renmelio.ava.misc.cap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.PacketDistributor;

import renmelio.ava.AVA;
import renmelio.ava.misc.HurtInfo;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.ArmourValueChangeMessage;
import renmelio.ava.misc.packets.ParachuteMessage;
import renmelio.ava.util.data.DataTypes;

public class PlayerAction implements ICapabilitySerializable<CompoundTag>, IPlayerAction
{
    /**
     * Forge fills this in once IPlayerAction is registered; until then, lookups against it find
     * nothing.
     */
    public static Capability<IPlayerAction> PLAYER_ACTION_CAPABILITY = CapabilityManager.get(new CapabilityToken<IPlayerAction>() {});
    /**
     * Creates a PlayerAction on first resolution and returns that same object afterwards; the
     * provider's own fields below are not what callers read or persist.
     */
    private final LazyOptional<IPlayerAction> lazyOptional = LazyOptional.of(PlayerAction::new);
    private float recoil;
    private float shake;
    private float spread;
    private int flashDuration;
    private int stepSoundCooldown;
    private final HurtInfo hurtInfo = new HurtInfo();
    private int attackDamageBoost = 0;
    private int healthBoost = 0;
    private boolean parachute;
    private float armourValue = 10;

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
    {
        // Any other capability, null included, gets an empty optional.
        return cap == PLAYER_ACTION_CAPABILITY ? this.lazyOptional.cast() : LazyOptional.empty();
    }

    public static IPlayerAction getCap(Player player)
    {
        LazyOptional<IPlayerAction> cap = player.getCapability(PLAYER_ACTION_CAPABILITY);
        try
        {
            // When the player lacks the capability, orElseThrow raises and the catch below logs
            // the player name.
            return cap.orElseThrow(() -> new NullPointerException("getting capability"));
        }
        catch (Exception e)
        {
            AVA.LOGGER.warn("Unabled to get capability for player " + player.m_5446_().getString());
            e.printStackTrace();
            // The fallback is not attached to the player, so values set on it are lost.
            return new PlayerAction();
        }
    }

    @Override
    public CompoundTag serializeNBT()
    {
        // Resolving the capability here creates the inner instance if nothing has read it yet.
        return PlayerAction.writeNBT(this.getCapability(PLAYER_ACTION_CAPABILITY).orElseThrow(() -> new NullPointerException("An error has occur during writing Player Capability")));
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        // Loads into the same inner instance that getCapability hands out, so restored values
        // reach later capability reads.
        PlayerAction.readNBT(this.getCapability(PLAYER_ACTION_CAPABILITY).orElseThrow(() -> new NullPointerException("An error has occur during writing Player Capability")), nbt);
    }

    @Override
    public void setRecoil(float value)
    {
        this.recoil = value;
    }

    @Override
    public void setShake(float value)
    {
        this.shake = value;
    }

    @Override
    public void setSpread(float value)
    {
        this.spread = value;
    }

    @Override
    public void setFlashDuration(int value)
    {
        this.flashDuration = value;
    }

    @Override
    public void setStepSoundCooldown(int cooldown)
    {
        this.stepSoundCooldown = cooldown;
    }

    @Override
    public void addHurtInfo(Entity entity)
    {
        this.hurtInfo.add(new HurtInfo.Info(entity));
    }

    @Override
    public void addHurtInfo(Vec3 pos)
    {
        this.hurtInfo.add(new HurtInfo.Info(pos));
    }

    @Override
    public void setAttackDamageBoost(int amount)
    {
        // Clamped to 0..20: for example, 25 becomes 20 and -3 becomes 0.
        this.attackDamageBoost = Math.max(0, Math.min(20, amount));
    }

    @Override
    public void setHealthBoost(int amount)
    {
        // Same 0..20 clamp as the attack boost.
        this.healthBoost = Math.max(0, Math.min(20, amount));
    }

    @Override
    public void setIsUsingParachute(boolean parachute)
    {
        // A null player means the value is stored with no packet sent.
        this.setIsUsingParachute(null, parachute);
    }

    @Override
    public void setIsUsingParachute(Player player, boolean parachute)
    {
        this.parachute = parachute;
        // Only a ServerPlayer triggers the broadcast, which carries the player's m_19879_ value
        // and the new state to all clients.
        if (player instanceof ServerPlayer)
            AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new ParachuteMessage(player.m_19879_(), parachute));
    }

    @Override
    public void setArmourValue(float armourValue)
    {
        // A null player means the value is stored with no packet sent.
        this.setArmourValue(null, armourValue);
    }

    @Override
    public void setArmourValue(Player player, float value)
    {
        // Negative values become 0, for example -5 becomes 0; there is no upper limit.
        value = Math.max(0, value);
        this.armourValue = value;
        if (player instanceof ServerPlayer)
            AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new ArmourValueChangeMessage(armourValue));
    }

    @Override
    public float getRecoil()
    {
        return recoil;
    }

    @Override
    public float getShake()
    {
        return shake;
    }

    @Override
    public float getSpread()
    {
        return spread;
    }

    @Override
    public int getFlashDuration()
    {
        return flashDuration;
    }

    @Override
    public int getStepSoundCooldown()
    {
        return stepSoundCooldown;
    }

    @Override
    public HurtInfo getHurtInfo()
    {
        return hurtInfo;
    }

    @Override
    public int getAttackDamageBoost()
    {
        return attackDamageBoost;
    }

    @Override
    public int getHealthBoost()
    {
        return healthBoost;
    }

    @Override
    public boolean getUsingParachute()
    {
        return this.parachute;
    }

    @Override
    public float getArmourValue()
    {
        return this.armourValue;
    }

    /**
     * Builds a new tag holding each getter's value under its own key; the DataTypes helpers choose
     * the tag type for each value.
     */
    public static CompoundTag writeNBT(IPlayerAction instance)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.FLOAT.write(compound, "recoil", instance.getRecoil());
        DataTypes.FLOAT.write(compound, "shake", instance.getShake());
        DataTypes.FLOAT.write(compound, "spread", instance.getSpread());
        DataTypes.INT.write(compound, "flash", instance.getFlashDuration());
        DataTypes.INT.write(compound, "step", instance.getStepSoundCooldown());
        DataTypes.INT.write(compound, "attackdamage", instance.getAttackDamageBoost());
        DataTypes.INT.write(compound, "health", instance.getHealthBoost());
        DataTypes.BOOLEAN.write(compound, "parachute", instance.getUsingParachute());
        DataTypes.FLOAT.write(compound, "armourValue", instance.getArmourValue());
        return compound;
    }

    /**
     * Values pass through the setters, so the boosts and armour are clamped again. The
     * single-argument parachute and armour setters pass a null player, so loading never sends
     * packets.
     */
    public static void readNBT(IPlayerAction instance, CompoundTag nbt)
    {
        instance.setRecoil(nbt.m_128457_("recoil"));
        instance.setShake(nbt.m_128457_("shake"));
        instance.setSpread(nbt.m_128457_("spread"));
        instance.setAttackDamageBoost(nbt.m_128451_("attackdamage"));
        instance.setHealthBoost(nbt.m_128451_("health"));
        instance.setIsUsingParachute(nbt.m_128471_("parachute"));
        instance.setArmourValue(nbt.m_128457_("armourValue"));
    }
}
