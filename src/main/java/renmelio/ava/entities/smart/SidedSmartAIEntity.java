/*
 * Drives a team-sided combat bot: it picks targets, shoots and reloads guns, opens a parachute
 * while falling, and wakes nearby allies when something hurts it. The `TargetingConditions` fields
 * all build on one shared distance-and-validity predicate, and the goals registered in `m_8099_`
 * read them through suppliers. Each call of `m_8107_` first clears the per-entity line-of-sight
 * cache that `canSee` fills, and then advances the held gun's fire and reload counters. Reload
 * state, the last target position, the C4 UUID, the path timer and the parachute flag are written
 * to NBT and restored from it.
 */
package renmelio.ava.entities.smart;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;

import renmelio.ava.blocks.IDifficultyScaledHostile;
import renmelio.ava.entities.IAVARangedAttackMob;
import renmelio.ava.entities.IObjectPickable;
import renmelio.ava.entities.livings.AVABotEntity;
import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.smart.goals.AVADisarmC4Goal;
import renmelio.ava.entities.smart.goals.AVAFindC4Goal;
import renmelio.ava.entities.smart.goals.AVALookRandomlyGoal;
import renmelio.ava.entities.smart.goals.AVAMoveToPosGoal;
import renmelio.ava.entities.smart.goals.AVANearestOpponentTargetGoal;
import renmelio.ava.entities.smart.goals.AVARandomWalkingGoal;
import renmelio.ava.entities.smart.goals.AVARangedAttackGoal;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.guns.AVAShotgun;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;
import renmelio.ava.world.gen.dimension.AVADimensions;

public abstract class SidedSmartAIEntity extends AVABotEntity implements AVAWeaponUtil.ISidedEntity, IAVARangedAttackMob, IObjectPickable, IDifficultyScaledHostile
{
    /**
     * Cleared when a navigation runs too long without sight of the target; saved under
     * "lastTargetPos" only when non-null.
     */
    public BlockPos lastTargetPos;
    /**
     * UUID of a C4 entity, resolved by `getC4Entity` through a lookup in the server level.
     */
    protected UUID c4Entity;
    /**
     * Synced parachute flag, registered with the default false in `m_8097_` and kept in step with
     * the gravity modifier by `setParachuted`.
     */
    private static final EntityDataAccessor<Boolean> PARACHUTED = SynchedEntityData.m_135353_(SidedSmartAIEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Base test shared by every condition below: a valid entity, not an armour stand, not this
     * bot, within five times the max attack distance, which is 187.5 blocks with the default
     * tracking range of 50.
     */
    private final Predicate<Entity> entityPredicate = entity -> AVAWeaponUtil.isValidEntity(entity) && this.m_20270_(entity) <= getMaxAttackDistance() * 5 && !(entity instanceof ArmorStand) && entity != this;
    /**
     * Accepts only `Enemy` instances that are not other bots, and rejects players whose `f_35934_`
     * ability flag is set.
     */
    public final TargetingConditions entityTargetPredicate = TargetingConditions
            .m_148353_()
            .m_148355_()
            .m_26888_(entity -> {
                if (!this.entityPredicate.test(entity))
                    return false;
                if (entity instanceof Player)
                {
                    Player player = (Player) entity;
                    if (player.m_150110_().f_35934_)
                        return false;
                }
                return entity instanceof Enemy && !(entity instanceof AVABotEntity);
            });
    /**
     * Same test as `entityTargetPredicate`, plus a cached line-of-sight check through `canSee`.
     */
    public final TargetingConditions entityPickTargetPredicate = TargetingConditions.m_148353_().m_148355_().m_26888_(entity -> this.entityTargetPredicate.m_26885_(this, entity) && this.canSee(entity));

    /**
     * Like `entityTargetPredicate`, but the final check is `isAggressive`, so the team side
     * decides instead of the `Enemy` type.
     */
    public final TargetingConditions entityOpponentTargetPredicate = TargetingConditions
            .m_148353_()
            .m_148355_()
            .m_26888_(entity -> {
                if (!this.entityPredicate.test(entity))
                    return false;
                if (entity instanceof Player)
                {
                    Player player = (Player) entity;
                    if (player.m_150110_().f_35934_)
                        return false;
                }
                return this.isAggressive(entity);
            });

    /**
     * Used as the pick condition of the nearest-opponent target goal, while the condition without
     * sight is used as the second.
     */
    public final TargetingConditions entityPickOpponentTargetPredicate = TargetingConditions.m_148353_().m_148355_().m_26888_(entity -> this.entityOpponentTargetPredicate.m_26885_(this, entity) && this.canSee(entity));

    /**
     * Only the base predicate and the player ability flag apply, with no side or type filter.
     */
    public final TargetingConditions entityAttackPredicate = TargetingConditions
            .m_148353_()
            .m_148355_()
            .m_26888_(entity -> {
                if (!this.entityPredicate.test(entity))
                    return false;
                return !(entity instanceof Player) || !((Player) entity).m_150110_().f_35934_;
            });

    public SidedSmartAIEntity(EntityType<? extends PathfinderMob> type, Level worldIn)
    {
        super(type, worldIn);
    }

    /**
     * Any player counts as hostile inside an AVA dimension; everywhere else only an entity on the
     * opposite side does.
     */
    public boolean isAggressive(LivingEntity target)
    {
        return (target instanceof Player && AVADimensions.isAVADimension(this.f_19853_.m_46472_())) || this.getSide().isOppositeSide(target);
    }

    @Override
    public boolean m_21532_() {
        return AVAServerConfig.isCompetitiveModeActivated();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(PARACHUTED, false);
    }

    @Override
    public boolean m_6052_()
    {
        return false;
    }

    /**
     * Aims the head through the look control at 30/30, then turns the body with 360/360 limits.
     */
    public void rotateTowardsEntity(Entity entity)
    {
        this.lookAtEntity(entity);
        this.m_21391_(entity, 360.0f, 360.0f);
    }

    public void lookAtEntity(Entity entity)
    {
        this.m_21563_().m_24960_(entity, 30.0f, 30.0f);
    }

    /**
     * The super result is returned unchanged, and allies are warned whenever the source's entity
     * is living, whether or not the damage landed.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        boolean attacked = super.m_6469_(source, amount);
        Entity trueSource = source.m_7639_();
        if (trueSource instanceof LivingEntity)
            this.warnNearbyAllies((LivingEntity) trueSource);
        return attacked;
    }

    /**
     * Returns early for a same-side player in competitive mode and for a player with the
     * `f_35937_` ability flag. Otherwise it targets the attacker only if this bot has no target,
     * then passes the attacker to smarts of this class within a box grown 10 blocks horizontally
     * and 5 vertically.
     */
    public void warnNearbyAllies(@Nullable LivingEntity trueSource)
    {
        if (trueSource == null)
            return;
        boolean isPlayer = trueSource instanceof Player;
        boolean competitive = AVAServerConfig.isCompetitiveModeActivated();
        if (isPlayer && competitive && this.getSide().isSameSide(trueSource))
            return;
        if (isPlayer && ((Player) trueSource).m_150110_().f_35937_)
            return;
        double r = 10;
        this.setCommonAttackTarget(trueSource);
        AVAWeaponUtil.warnNearbySmarts(this.getClass(), this, AABB.m_82333_(this.m_20182_()).m_82377_(r, 5.0D, r), trueSource);
    }

    /**
     * Keeps any existing target, so a warning never pulls a bot off the enemy it already fights.
     */
    public void setCommonAttackTarget(LivingEntity trueSource)
    {
        if (this.m_5448_() == null)
            this.m_6710_(trueSource);
    }

    @Override
    protected void m_8099_()
    {
        // A lower number runs first. Targeting and shooting share priority 0, C4 search and disarm
        // (NRF side only) take 2 and 3, and movement and idle goals follow from 4 to 9.
        this.f_21346_.m_25352_(0, new AVANearestOpponentTargetGoal(this, () -> this.entityPickOpponentTargetPredicate, () -> this.entityOpponentTargetPredicate));
        this.f_21345_.m_25352_(0, new AVARangedAttackGoal(this));
        // The follow range is three times the max attack distance, which is 112.5 blocks with a
        // tracking range of 50.
        this.f_21345_.m_25352_(4, new MoveTowardsTargetGoal(this, 0.7f, (float) (this.getMaxAttackDistance() * 3)));
        this.f_21345_.m_25352_(5, new AVAMoveToPosGoal(this));
        if (this.getSide() == AVAWeaponUtil.TeamSide.NRF)
        {
            this.f_21345_.m_25352_(2, new AVAFindC4Goal(this));
            this.f_21345_.m_25352_(3, new AVADisarmC4Goal(this));
        }
        this.f_21345_.m_25352_(8, new AVALookRandomlyGoal(this));
        this.f_21345_.m_25352_(9, new AVARandomWalkingGoal(this));
    }

    @Override
    public ItemStack getInitialMainWeapon()
    {
        List<Item> weapons = this.getSide().getWeapons();
        // Picks a uniformly random weapon from the side's list, and gives an empty stack when the
        // list is empty.
        return weapons.isEmpty() ? ItemStack.f_41583_ : new ItemStack(weapons.get(this.f_19796_.m_188503_(weapons.size())));
    }

    public abstract Class<?> getThis();

    public double getTrackingRange()
    {
        // Reads the attribute that `registerAttributes` sets to 50, falling back to 0 when the
        // attribute is missing.
        AttributeInstance attribute = this.m_21051_(Attributes.f_22277_);
        return attribute == null ? 0 : attribute.m_22135_();
    }

    public double getMaxAttackDistance()
    {
        // Three quarters of the tracking range: 50 gives 37.5.
        return getTrackingRange() / 4D * 3D;
    }

    public boolean canSee(Entity entity)
    {
        if (entity == null)
            return false;
        // Results are cached by UUID until `m_8107_` clears the map, so repeated checks in one
        // update cost one sight test each. A null entity gives false.
        return this.visibilities.computeIfAbsent(entity.m_20148_(), id -> AVAWeaponUtil.isInSight(this, entity, true, 70, 50, false));
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn)
    {
        SoundEvent sound = AVACommonUtil.getStepSoundFor(this, true);
        // Volume 0.85 and pitch 1; no sound plays when the step sound is null.
        if (sound != null)
            this.m_5496_(sound, 0.85f, 1);
    }

    // Line-of-sight results per entity, cleared every tick
    private final Map<UUID, Boolean> visibilities = new HashMap<>();

    @Override
    public float getSpread(float spread)
    {
        // Ignores the passed spread and always returns 2.0.
        return 2.0f;
    }

    @Override
    public void m_8107_()
    {
        // Cleared before super runs, so goals ticked during this update see fresh sight results.
        this.visibilities.clear();
        super.m_8107_();
        ItemStack stack = this.m_21205_();
        // Gun counters advance only where `m_5776_` is false; the tags are read through
        // `initTags`.
        if (stack.m_41720_() instanceof AVAItemGun && !this.f_19853_.m_5776_())
        {
            AVAItemGun gun = (AVAItemGun) stack.m_41720_();
            CompoundTag compound = AVAItemGun.initTags(stack);
            // The "ticks" counter counts down by one per call and stops at 0.
            if (DataTypes.FLOAT.read(compound, "ticks") > 0)
                DataTypes.FLOAT.write(compound, "ticks", DataTypes.FLOAT.read(compound, "ticks") - 1);
            // Once "fire" is non-zero it climbs by one per call and resets to 0 at fire animation
            // + 2; with an animation of 3, the reset happens when it reaches 5.
            if (DataTypes.INT.read(compound, "fire") > 0)
            {
                DataTypes.INT.write(compound, "fire", DataTypes.INT.read(compound, "fire") + 1);
                if (DataTypes.INT.read(compound, "fire") >= gun.getFireAnimation(stack) + 2)
                    DataTypes.INT.write(compound, "fire", 0);
            }
            // "reload" climbs by one per call until it reaches the reload time. `postReload` then
            // runs only if `reload` returns true.
            if (DataTypes.INT.read(compound, "reload") > 0)
            {
                DataTypes.INT.write(compound, "reload", DataTypes.INT.read(compound, "reload") + 1);
                if (DataTypes.INT.read(compound, "reload") >= gun.getReloadTime(stack))
                {
                    if (gun.reload(compound, this,  stack, AVAServerConfig.isCompetitiveModeActivated()))
                        gun.postReload(this, stack, compound);
                }
            }
        }
        // Drops an invalid target, or one 150 blocks or more away.
        if (!AVAWeaponUtil.isValidEntity(this.m_5448_()) || this.m_5448_() != null && this.m_5448_().m_20270_(this) >= 150)
            this.m_6710_(null);
        if (!this.f_19853_.m_5776_())
        {
            if (this.m_21573_().m_26572_())
            {
                // After 900 calls on an unfinished path (15 × 60), and only if the target is not
                // visible, the navigator gets a null path and the remembered target position is
                // dropped. A null target counts as not visible.
                if (this.pathFindDuration++ >= 15 * 60 && !this.canSee(this.m_5448_()))
                {
                    this.m_21573_().m_26536_(null, 0.7f);
                    if (this.lastTargetPos != null)
                        this.lastTargetPos = null;
                }
            }
            else
                this.pathFindDuration = 0;

            // In competitive mode, a far target search runs when the tick counter is a multiple of
            // 160.
            if (AVAServerConfig.isCompetitiveModeActivated() && this.f_19797_ % 160 == 0)
                this.findFarTarget();

            if (!this.m_20096_())
            {
                // Height above the motion-blocking surface of this column; for example, 10 blocks
                // up in the air opens the parachute, while 3 does not.
                double height = this.m_20186_() - this.f_19853_.m_6924_(Heightmap.Types.MOTION_BLOCKING, this.m_20183_().m_123341_(), this.m_20183_().m_123343_());
                if (height > 4 && height <= 180 && !this.parachuted())
                {
                    this.setParachuted(true);
                    AVAWeaponUtil.playAttenuableSoundToClientMoving(AVASounds.PARACHUTE_OPEN.get(), this, 1.5f);
                }
            }
            else if (this.parachuted())
                this.setParachuted(false);
        }
        // Wraps the tick counter to 0 at 10000.
        if (this.f_19797_ >= 10000)
            this.f_19797_ = 0;
    }

    public boolean parachuted()
    {
        return this.m_20088_().m_135370_(PARACHUTED);
    }

    /**
     * The modifier checks add the slow-falling modifier only when absent and remove it only when
     * present, so repeated calls leave at most one copy.
     */
    public void setParachuted(boolean value)
    {
        this.m_20088_().m_135381_(PARACHUTED, value);
        AttributeInstance attribute = this.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        if (value && attribute != null && !attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER))
            attribute.m_22118_(AVAConstants.SLOW_FALLING_MODIFIER);
        else if (!value && attribute != null && attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER))
            attribute.m_22130_(AVAConstants.SLOW_FALLING_MODIFIER);
    }

    public boolean canFindFarTarget()
    {
        // Only a bot with no current target looks far, and only in competitive mode.
        return this.m_5448_() == null && AVAServerConfig.isCompetitiveModeActivated();
    }

    public void findFarTarget()
    {
        if (this.canFindFarTarget())
        {
            // The search box grows by 2.5 times the tracking range horizontally (125 blocks at 50)
            // and by 8 vertically. One entity that passes the opponent conditions is chosen, with
            // this bot's position as reference.
            double r = this.getTrackingRange() * 2.5D;
            LivingEntity target = this.f_19853_.m_45963_(
                    LivingEntity.class,
                    this.entityOpponentTargetPredicate,
                    this,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.m_20191_().m_82377_(r, 8, r));
            if (target != null)
                this.m_6710_(target);
        }
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty)
    {
        super.m_213945_(random, difficulty);
        // EU and NRF get their own armour lists, and any other side gets none. The loop reads
        // indices 0 to 3, so each set needs at least four entries.
        List<AVAArmours> armourSet = this.getSide() == AVAWeaponUtil.TeamSide.EU ? AVAArmours.EU_ARMOURS : this.getSide() == AVAWeaponUtil.TeamSide.NRF ? AVAArmours.NRF_ARMOURS : Collections.emptyList();
        if (!armourSet.isEmpty())
        {
            for (int i = 0; i < 4; i++)
                this.m_8061_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, i), new ItemStack(armourSet.get(i)));
        }
        // The custom name is a random name drawn from the side.
        this.m_6593_(this.getSide().randomName());
    }

    public static AttributeSupplier.Builder registerAttributes()
    {
        // The tracking range, read by `getTrackingRange`, is 50.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 18.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22282_, 0.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 50.0);
    }

    /**
     * Used only by the shotgun path; set when a reload starts on an empty shotgun and saved as
     * "reloading".
     */
    private boolean reloading = false;

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor)
    {
        ItemStack stack = this.m_21205_();
        boolean competitive = AVAServerConfig.isCompetitiveModeActivated();
        // Checked before the general gun case because a shotgun is also an `AVAItemGun`.
        if (stack.m_41720_() instanceof AVAShotgun)
        {
            AVAItemGun gun = (AVAItemGun) stack.m_41720_();
            CompoundTag compound = AVAItemGun.initTags(stack);
            // The flag is cleared once ammo is back at full capacity.
            if (this.reloading && DataTypes.INT.read(compound, "ammo") >= gun.getCapacity(stack, true))
                this.reloading = false;
            // A shotgun fires only while its reload counter is 0.
            if (gun.firable(this, stack) && DataTypes.INT.read(compound, "reload") == 0)
                gun.fire(this.f_19853_, this, target, stack, competitive);
            if (DataTypes.INT.read(compound, "ammo") < 1 && gun.reloadable(this, stack, competitive))
            {
                gun.preReload(this, stack, competitive);
                this.reloading = true;
            }
        }
        else if (stack.m_41720_() instanceof AVAItemGun)
        {
            AVAItemGun gun = (AVAItemGun) stack.m_41720_();
            CompoundTag compound = AVAItemGun.initTags(stack);
            // Other guns fire whenever `firable` allows, and reload only when ammo drops below 1
            // and `reloadable` agrees.
            if (gun.firable(this, stack))
                gun.fire(this.f_19853_, this, target, stack, competitive);
            if (DataTypes.INT.read(compound, "ammo") < 1 && gun.reloadable(this, stack, competitive))
                gun.preReload(this, stack, competitive);
        }
    }

    @Nullable
    public C4Entity getC4Entity()
    {
        // Returns null unless the level is a `ServerLevel` and the UUID resolves to a `C4Entity`.
        if (this.f_19853_ instanceof ServerLevel)
        {
            Entity entity = ((ServerLevel) this.f_19853_).m_8791_(this.c4Entity);
            if (entity instanceof C4Entity)
                return (C4Entity) entity;
        }
        return null;
    }

    public void setC4Entity(UUID c4Entity)
    {
        this.c4Entity = c4Entity;
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        // The tick counter is saved too, so the 160-tick search rhythm and the 10000 wrap resume
        // after loading.
        DataTypes.BOOLEAN.write(compound, "reloading", this.reloading);
        if (this.lastTargetPos != null)
            compound.m_128365_("lastTargetPos", NbtUtils.m_129224_(this.lastTargetPos));
        if (this.c4Entity != null)
            DataTypes.UUID.write(compound, "c4", this.c4Entity);
        DataTypes.INT.write(compound, "pathFindDuration", this.pathFindDuration);
        DataTypes.INT.write(compound, "tickExisted", this.f_19797_);
        DataTypes.BOOLEAN.write(compound, "parachute", this.parachuted());
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        this.reloading = DataTypes.BOOLEAN.read(compound, "reloading");
        // The optional keys are read only when present, matching the writes above that skip null
        // values.
        if (compound.m_128441_("lastTargetPos"))
            this.lastTargetPos = NbtUtils.m_129239_(compound.m_128469_("lastTargetPos"));
        if (compound.m_128441_("c4"))
            this.c4Entity = DataTypes.UUID.read(compound, "c4");
        this.pathFindDuration = DataTypes.INT.read(compound, "pathFindDuration");
        this.f_19797_ = DataTypes.INT.read(compound, "tickExisted");
        // Goes through `setParachuted` rather than the synced data alone, so the gravity modifier
        // is restored with the flag.
        this.setParachuted(DataTypes.BOOLEAN.read(compound, "parachute"));
    }

    /**
     * Counts `m_8107_` calls during an active navigation and resets to 0 when navigation is idle.
     */
    protected int pathFindDuration = 0;

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn)
    {
        if (!AVAServerConfig.isCompetitiveModeActivated())
            super.m_7472_(source, looting, recentlyHitIn);
        else
        {
            // In competitive mode only the primary weapon is dropped, with a random amount of spare ammo
            ItemStack stack = this.m_21205_();
            if (AVAWeaponUtil.isPrimaryWeapon(stack.m_41720_()))
            {
                this.m_19983_(stack);
                // `nextInt(100)` gives 0 to 99, so "inner_capacity" ranges from 20 to 119.
                stack.m_41784_().m_128405_("inner_capacity", 20 + this.f_19796_.m_188503_(100));
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
        }
    }
}
