/*
 * Implements a placed charge whose countdown is driven by rangeTravelled. m_8119_ beeps at
 * intervals chosen by flash(), and once rangeTravelled reaches 800 it runs explode() and discards
 * the entity. In competitive mode it marks itself exposed when an NRF-side entity within 5 has it
 * in sight. interact() sets the synced DEFUSED value to 1, and from then on each server call
 * increments it until the entity is discarded at 400. DEFUSED and EXPOSED live in synced entity
 * data, and m_7380_/m_7378_ persist them together with the setter and disarmingEntity UUIDs.
 */
package renmelio.ava.entities.objects.c4;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.blocks.IInteractable;
import renmelio.ava.blocks.SiteBlock;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.ObjectEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.scoreboard.DemolishMode;
import renmelio.ava.misc.scoreboard.GameModes;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

public class C4Entity extends ObjectEntity implements IInteractable<EntityHitResult>
{
    /**
     * Serves as both flag and counter: 0 means armed, and any positive value means defused and
     * counts calls since the defusal.
     */
    private static final EntityDataAccessor<Integer> DEFUSED = SynchedEntityData.m_135353_(C4Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> EXPOSED = SynchedEntityData.m_135353_(C4Entity.class, EntityDataSerializers.f_135035_);
    /**
     * Set only by the Level/Player constructor or restored by UUID in m_7378_; it stays null for
     * an entity built with the other constructor.
     */
    private Player setter = null;
    public UUID disarmingEntity;

    public C4Entity(EntityType<? extends Entity> entityTypeIn, Level worldIn)
    {
        // The passed type is ignored; the C4 type from AVAEntities is used in every case.
        super(AVAEntities.C4.get(), worldIn);
    }

    public C4Entity(Level worldIn, Player setter)
    {
        this(AVAEntities.C4.get(), worldIn);
        this.setter = setter;
        // Starts 0.5 above the setter's Y position, with the setter's X and Z.
        this.m_6034_(setter.m_20185_(), setter.m_20186_() + 0.5D, setter.m_20189_());
    }

    public Player getSetter()
    {
        return setter;
    }

    @Override
    protected void m_8097_()
    {
        m_20088_().m_135372_(DEFUSED, 0);
        m_20088_().m_135372_(EXPOSED, false);
    }

    @Nullable
    public SidedSmartAIEntity getDisarmingEntity()
    {
        // The lookup only runs on a ServerLevel. On other levels, or when the UUID resolves to
        // something that is not a SidedSmartAIEntity, this returns null.
        if (f_19853_ instanceof ServerLevel)
        {
            Entity entity = ((ServerLevel) f_19853_).m_8791_(disarmingEntity);
            if (entity instanceof SidedSmartAIEntity)
                return (SidedSmartAIEntity) entity;
        }
        return null;
    }

    public boolean flash()
    {
        int interval;
        // The interval shrinks as rangeTravelled grows. At 150 the interval is 40, so the next
        // true values are 160 and 200. At 650 it is true every 10th value, and above 700 every
        // 5th.
        if (rangeTravelled <= 200)
            interval = 40;
        else if (rangeTravelled <= 400)
            interval = 25;
        else if (rangeTravelled <= 600)
            interval = 15;
        else if (rangeTravelled <= 700)
            interval = 10;
        else
            interval = 5;
        return rangeTravelled % interval == 0;
    }

    @Override
    public boolean m_6783_(double distance)
    {
        // In competitive mode this returns true regardless of distance; otherwise the parent
        // decides.
        return AVAServerConfig.isCompetitiveModeActivated() || super.m_6783_(distance);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (!f_19853_.m_5776_())
        {
            if (!defused())
            {
                if (flash())
                    m_5496_(AVASounds.C4_BEEPS.get(), 0.75F, 1.0F);
                // Reaching 800 is the same point where getTimeLeft hits 0, e.g. (800 - 800) / 20 =
                // 0.
                if (rangeTravelled >= 800)
                {
                    explode();
                    m_142687_(RemovalReason.DISCARDED);
                }
                if (!exposed() && AVAServerConfig.isCompetitiveModeActivated())
                {
                    // Candidates are living entities whose side is NRF, inside the bounding box
                    // grown by 5 in each direction. The first one that AVAWeaponUtil.isInSight
                    // accepts becomes the finder.
                    List<LivingEntity> nrfs = f_19853_.m_6443_(LivingEntity.class, m_20191_().m_82400_(5.0D), entity -> AVAWeaponUtil.TeamSide.getSideFor(entity) == AVAWeaponUtil.TeamSide.NRF);
                    Optional<LivingEntity> finderOpt = nrfs.stream().filter(player -> AVAWeaponUtil.isInSight(player, this, true, true)).findFirst();
                    if (!nrfs.isEmpty() && finderOpt.isPresent())
                    {
                        // EXPOSED is only set to true here, or restored in m_7378_. Once it is
                        // set, the !exposed() check skips this search on later calls.
                        m_20088_().m_135381_(EXPOSED, true);

                        LivingEntity finder = finderOpt.get();
                        // Only the Player members of the nearby NRF list get the message naming
                        // the finder and the block position.
                        for (LivingEntity nrf : nrfs)
                            if (nrf instanceof Player)
                                nrf.m_213846_(Component.m_237113_(finder.m_5446_().getString() + " found the bomb at " + m_20183_()));
                    }
                }
            }
            else
            {
                // The value is read before incrementing. Counting from the 1 set by interact(),
                // the read value reaches 400 on the 400th call, and that call discards the entity.
                int defused = m_20088_().m_135370_(DEFUSED);
                m_20088_().m_135381_(DEFUSED, defused + 1);
                if (defused >= 400)
                    m_142687_(RemovalReason.DISCARDED);
            }
        }
    }

    public float getTimeLeft()
    {
        // Rounded to 2 decimals, e.g. rangeTravelled 790 gives (800 - 790) / 20 = 0.5.
        return AVACommonUtil.round((800 - this.rangeTravelled) / 20.0F, 2);
    }

    public String getDisplayTime()
    {
        // Splits the rounded value at the decimal point, so 0.5 gives parts "0" and "5". Each part
        // goes through fillTenth before they are joined with a colon.
        String[] time = String.valueOf(AVACommonUtil.round((800 - this.rangeTravelled) / 20.0F, 2)).split("\\.");
        return AVACommonUtil.fillTenth(time[0]) + ":" + AVACommonUtil.fillTenth(time[1]);
    }

    public boolean defused()
    {
        return m_20088_().m_135370_(DEFUSED) > 0;
    }

    public boolean exposed()
    {
        return m_20088_().m_135370_(EXPOSED);
    }

    private void explode()
    {
        // Passes 6.0 and 500.0, the setter and the C4 item to createExplosionEntity. The first
        // callback does nothing. In the second, each of 15 iterations calls m_8767_ with two
        // particle types, shifting x and z by -0.5 plus a value from f_19796_. The y position
        // comes from m_20186_ plus 0.1, not from the passed y.
        AVAWeaponUtil.createExplosionEntity(this, 6.0D, 500.0D, setter, MiscItems.C4.get(), (entity, distance) ->
        {}, (serverWorld, x, y, z) ->
                {
                    for (int i = 0; i < 15; i++)
                    {
                        serverWorld.m_8767_(ParticleTypes.f_123755_, x - 0.5D + f_19796_.m_188501_(), m_20186_() + 0.1F, z - 0.5D + f_19796_.m_188501_(), 3, 0.0D, 0.0D, 0.0D, 0.35F);
                        serverWorld.m_8767_(ParticleTypes.f_123744_, x - 0.5D + f_19796_.m_188501_(), m_20186_() + 0.1F, z - 0.5D + f_19796_.m_188501_(), 3, 0.0D, 0.0D, 0.0D, 0.35F);
                    }
                }, AVASounds.C4_EXPLODES.get());
        // Visits positions around m_20183_ with 3 and 2 as the extents for forEachBlockPos, and
        // triggers every SiteBlock found there. The lambda returns false for each position.
        AVAWeaponUtil.forEachBlockPos(m_20183_(), 3, 2, pos -> {
            Block block = f_19853_.m_8055_(pos).m_60734_();
            if (block instanceof SiteBlock)
                ((SiteBlock) block).trigger(f_19853_, pos);
            return false;
        });

        // Runs after the blast and the site triggers, then ends the demolish round with
        // TARGET_DESTROYED.
        AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_EXPLODE);
        updateDemolishMode(DemolishMode.DemolishEndReasons.TARGET_DESTROYED);
    }

    protected void updateDemolishMode(DemolishMode.DemolishEndReasons reason)
    {
        // Advances the round only where m_5776_ is false and while DEMOLISH is running; otherwise
        // the call does nothing.
        if (!f_19853_.m_5776_() && GameModes.DEMOLISH.isRunning())
            GameModes.DEMOLISH.nextRound(f_19853_, reason);
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // setter and disarmingEntity are written only when non-null, matching the m_128441_ checks
        // in m_7378_.
        if (setter != null)
            DataTypes.UUID.write(compound, "setter", setter.m_20148_());
        DataTypes.INT.write(compound, "defused", m_20088_().m_135370_(DEFUSED));
        if (disarmingEntity != null)
            DataTypes.UUID.write(compound, "disarmingEntity", disarmingEntity);
        DataTypes.BOOLEAN.write(compound, "exposed", m_20088_().m_135370_(EXPOSED));
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        // The setter is resolved by UUID through the level, so it may stay null if that lookup
        // finds no player.
        if (compound.m_128441_("setter"))
            setter = f_19853_.m_46003_(DataTypes.UUID.read(compound, "setter"));
        m_20088_().m_135381_(DEFUSED, DataTypes.INT.read(compound, "defused"));
        if (compound.m_128441_("disarmingEntity"))
            disarmingEntity = DataTypes.UUID.read(compound, "disarmingEntity");
        m_20088_().m_135381_(EXPOSED, DataTypes.BOOLEAN.read(compound, "exposed"));
    }

    @Override
    public int getDuration()
    {
        return 144;
    }

    @Override
    public boolean canInteract(LivingEntity interactor)
    {
        // Blocked once the charge is defused. In competitive mode only NRF-side interactors
        // qualify; otherwise any interactor does.
        return !defused() && (!AVAServerConfig.isCompetitiveModeActivated() || AVAWeaponUtil.TeamSide.getSideFor(interactor) == AVAWeaponUtil.TeamSide.NRF);
    }

    @Override
    public void interact(Level world, EntityHitResult result, @Nullable BlockPos pos, @Nullable Vec3 vector3d, LivingEntity interactor)
    {
        // Setting 1 both marks the charge defused and starts the counter that m_8119_ raises
        // toward 400. This line runs on both sides, while the C4 state and round updates run only
        // where m_5776_ is false.
        m_20088_().m_135381_(DEFUSED, 1);
        if (!world.m_5776_())
        {
            AVAWeaponUtil.updateC4State(AVAWeaponUtil.C4State.C4_ON_DEFUSED);
            updateDemolishMode(DemolishMode.DemolishEndReasons.CHARGE_DEFUSED);
        }
    }

    @Override
    public double maxDistance()
    {
        return 1.75D;
    }

    @Override
    public boolean m_6087_()
    {
        return true;
    }
}
