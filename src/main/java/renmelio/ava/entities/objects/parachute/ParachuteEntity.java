/*
 * Keeps a parachute attached to a living owner. While the owner is off the ground, it copies the
 * owner's position and adds AVAConstants.SLOW_FALLING_MODIFIER to the Forge gravity attribute. On
 * removal, it takes the modifier off again and clears the player's parachute flag. The server
 * finds the owner by UUID, which it also saves in the compound, and clients find it by numeric id,
 * which they receive through spawn data. Once the owner lands or is no longer valid, the server
 * discards the parachute.
 */
package renmelio.ava.entities.objects.parachute;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import renmelio.ava.entities.AVAEntity;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.util.data.DataTypes;

@Deprecated
public class ParachuteEntity extends AVAEntity implements IEntityAdditionalSpawnData
{
    /**
     * Server-side handle on the owner; it is saved as "owner" and stays null when none is known.
     */
    protected UUID ownerUUID;
    /**
     * Client-side handle on the owner, sent in spawn data; -1 means no owner.
     */
    protected int ownerID = -1;

    public ParachuteEntity(EntityType<?> entityTypeIn, Level worldIn)
    {
        super(entityTypeIn, worldIn);
    }

    public ParachuteEntity(Level worldIn, LivingEntity owner)
    {
        super(null, worldIn);
        ownerUUID = owner.m_20148_();
        ownerID = owner.m_19879_();
    }

    private void setPositionWithOwner()
    {
        LivingEntity owner = getOwner();
        if (AVAWeaponUtil.isValidEntity(owner))
        {
            m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
            f_19790_ = owner.f_19790_;
            f_19791_ = owner.f_19791_;
            f_19792_ = owner.f_19792_;
            f_19854_ = owner.f_19854_;
            f_19855_ = owner.f_19855_;
            f_19856_ = owner.f_19856_;
        }
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        LivingEntity owner = getOwner();
        // On clients the ground check is skipped, so a client stops following only when the owner
        // is invalid, and it never discards the entity itself.
        if (AVAWeaponUtil.isValidEntity(owner) && (!owner.m_20096_() || f_19853_.m_5776_()))
        {
            setPositionWithOwner();
            AttributeInstance attribute = owner.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
            // Checked first so the same modifier is never added twice across calls to m_8119_.
            if (attribute != null && !attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER))
                attribute.m_22118_(AVAConstants.SLOW_FALLING_MODIFIER);
        }
        else if (!f_19853_.m_5776_())
            m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public void m_142687_(RemovalReason reason)
    {
        LivingEntity owner = getOwner();
        if (owner != null)
        {
            AttributeInstance attribute = owner.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
            if (attribute != null && attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER))
                attribute.m_22130_(AVAConstants.SLOW_FALLING_MODIFIER);
            if (owner instanceof Player)
                PlayerAction.getCap(((Player) owner)).setIsUsingParachute((Player) owner, false);
        }
        super.m_142687_(reason);
    }

    @Nullable
    public LivingEntity getOwner()
    {
        // The server looks up ownerUUID, which the compound restores, and clients look up ownerID,
        // which spawn data supplies; a missing entity or field gives null.
        if (f_19853_ instanceof ServerLevel)
        {
            if (ownerUUID != null)
            {
                Entity entity = ((ServerLevel) f_19853_).m_8791_(ownerUUID);
                return entity == null ? null : (LivingEntity) entity;
            }
        }
        else if (ownerID != -1 )
        {
            Entity entity = f_19853_.m_6815_(ownerID);
            return entity == null ? null : (LivingEntity) entity;
        }
        return null;
    }

    /**
     * These overrides return false or PushReaction.IGNORE, or do nothing, leaving the parachute
     * passive while it follows its owner.
     */
    @Override
    public boolean m_6087_()
    {
        return false;
    }

    @Override
    public PushReaction m_7752_()
    {
        return PushReaction.IGNORE;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    @Override
    public boolean m_7337_(Entity entity)
    {
        return false;
    }

    @Override
    public void m_7334_(Entity entityIn) {}

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        if (ownerUUID != null)
            DataTypes.UUID.write(compound, "owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        // Without the key, ownerUUID stays null, so getOwner returns null on the server.
        if (compound.m_128441_("owner"))
            ownerUUID = DataTypes.UUID.read(compound, "owner");
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        buffer.writeInt(ownerID);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        ownerID = additionalData.readInt();
    }
}
