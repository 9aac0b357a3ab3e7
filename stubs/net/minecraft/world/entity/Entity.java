// Stand-in for the game (host): anything that lives in a level. Moving adds the motion and stops on solid blocks.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource
{
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    /** level */
    public Level f_19853_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    /** noPhysics, noCulling, hasImpulse, onGround, horizontalCollision */
    public boolean f_19794_, f_19811_, f_19812_, f_19861_, f_19862_;
    /** fallDistance */
    public float f_19789_;
    /** xOld, yOld, zOld */
    public double f_19790_, f_19791_, f_19792_;
    /** xo, yo, zo */
    public double f_19854_, f_19855_, f_19856_;
    /** yRotO, xRotO */
    public float f_19859_, f_19860_;
    /** walkDistO, walkDist: the distance walked, for view bobbing */
    public float f_19867_, f_19787_;
    private float yRot, xRot;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean sprinting, shiftKeyDown, invulnerable;
    private int remainingFireTicks;
    private Component customName;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level)
    {
        super(Entity.class);
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
        // Capabilities are gathered without first posting Forge's EntityConstructing event, which
        // the game's constructor posts.
        gatherCapabilities();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    /** getAddEntityPacket */
    public abstract Packet<ClientGamePacketListener> m_5654_();

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** getEntityData */
    public SynchedEntityData m_20088_() { return f_19804_; }

    /** getId */
    public int m_19879_() { return id; }

    /** setId */
    public void m_20234_(int id) { this.id = id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    /** getLevel */
    public Level m_20193_() { return f_19853_; }

    /** getServer */
    public net.minecraft.server.MinecraftServer m_20194_() { return f_19853_ instanceof ServerLevel server ? server.m_7654_() : null; }

    // Position and rotation

    /** getX */
    public double m_20185_() { return position.f_82479_; }

    /** getY */
    public double m_20186_() { return position.f_82480_; }

    /** getZ */
    public double m_20189_() { return position.f_82481_; }

    /** position */
    public Vec3 m_20182_() { return position; }

    /** blockPosition */
    public BlockPos m_20183_() { return new BlockPos(position); }

    /** getEyeHeight */
    public float m_20192_() { return type == null ? 0 : type.m_20679_() * 0.85F; }

    /** getEyeY */
    public double m_20188_() { return position.f_82480_ + m_20192_(); }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    /** getBbWidth */
    public float m_20205_() { return type == null ? 0 : type.m_20678_(); }

    /** getBbHeight */
    public float m_20206_() { return type == null ? 0 : type.m_20679_(); }

    /** getBoundingBox */
    public AABB m_20191_() { return bb; }

    /** getBoundingBoxForCulling */
    public AABB m_6921_() { return bb; }

    /** setPos */
    public void m_6034_(double x, double y, double z)
    {
        position = new Vec3(x, y, z);
        double w = m_20205_() / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot)
    {
        m_6034_(x, y, z);
        f_19790_ = f_19854_ = x;
        f_19791_ = f_19855_ = y;
        f_19792_ = f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** absMoveTo */
    public void m_19890_(double x, double y, double z, float yRot, float xRot)
    {
        // The angles pass through unchanged; the game keeps the yaw within ±360 by remainder and
        // clamps the pitch to −90..90.
        m_7678_(x, y, z, yRot, xRot);
    }

    /** getYRot */
    public float m_146908_() { return yRot; }

    /** setYRot */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    /** getXRot */
    public float m_146909_() { return xRot; }

    /** setXRot */
    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** getYHeadRot */
    public float m_6080_() { return yRot; }

    /** getLookAngle */
    public Vec3 m_20154_()
    {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** distanceTo */
    public float m_20270_(Entity other) { return (float) position.m_82554_(other.position); }

    /** distanceToSqr */
    public double m_20280_(Entity other) { return position.m_82557_(other.position); }

    // Motion

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    /**
     * move: each axis in turn (y, x, z) moves unless that would put the box into a solid block;
     * a blocked axis loses its motion, and being stopped while falling means standing on ground.
     */
    public void m_6478_(MoverType type, Vec3 motion)
    {
        if (f_19794_)
        {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            return;
        }
        double dx = motion.f_82479_, dy = motion.f_82480_, dz = motion.f_82481_;
        // A blocked axis moves not at all, leaving any gap; the game moves the box flush to the
        // block, steps up low ledges and also collides with entity shapes.
        boolean blockedY = dy != 0 && !f_19853_.noBlockCollision(bb.m_82386_(0, dy, 0));
        if (blockedY)
            dy = 0;
        boolean blockedX = dx != 0 && !f_19853_.noBlockCollision(bb.m_82386_(dx, dy, 0));
        if (blockedX)
            dx = 0;
        boolean blockedZ = dz != 0 && !f_19853_.noBlockCollision(bb.m_82386_(dx, dy, dz));
        if (blockedZ)
            dz = 0;
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        f_19862_ = blockedX || blockedZ;
        f_19861_ = blockedY && motion.f_82480_ < 0;
        if (blockedX || blockedY || blockedZ)
            m_20334_(blockedX ? 0 : deltaMovement.f_82479_, blockedY ? 0 : deltaMovement.f_82480_, blockedZ ? 0 : deltaMovement.f_82481_);
        if (f_19861_)
        {
            if (f_19789_ > 0)
                m_142535_(f_19789_, 1.0F, DamageSource.f_19315_);
            f_19789_ = 0;
        }
        else if (dy < 0)
            f_19789_ -= (float) dy;
    }

    /** moveTowardsClosestSpace: pushes the entity up out of the blocks it is in */
    protected void m_20314_(double x, double y, double z)
    {
        BlockPos pos = new BlockPos(x, y, z);
        // This searches only upward and moves the entity itself; the game picks the nearest open
        // side and pushes the motion toward it.
        while (!f_19853_.noBlockCollision(bb) && pos.m_123342_() < f_19853_.m_151558_())
        {
            pos = pos.m_7494_();
            m_6034_(m_20185_(), pos.m_123342_(), m_20189_());
        }
    }

    /** causeFallDamage: nothing for an entity that is not living */
    public boolean m_142535_(float distance, float multiplier, DamageSource source)
    {
        return false;
    }

    /** isOnGround */
    public boolean m_20096_() { return f_19861_; }

    /** setOnGround */
    public void m_6853_(boolean onGround) { f_19861_ = onGround; }

    /** isInWater */
    public boolean m_20069_() { return f_19853_.isWater(m_20183_()); }

    // Ticking and removal

    /** tick */
    public void m_8119_()
    {
        // Fire only counts down here; the game also hurts a burning entity once every 20 ticks
        // unless it is fire immune.
        if (remainingFireTicks > 0)
            remainingFireTicks--;
    }

    /** Copies the position and rotation to the previous-tick fields; the level does this before each tick. */
    public void setOldPosAndRot()
    {
        f_19790_ = f_19854_ = m_20185_();
        f_19791_ = f_19855_ = m_20186_();
        f_19792_ = f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** remove */
    public void m_142687_(RemovalReason reason)
    {
        // This only records the reason; the game also dismounts riders and tells the level to
        // remove the entity.
        if (removalReason == null)
            removalReason = reason;
        invalidateCaps();
    }

    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    /** kill */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    /** getRemovalReason */
    public RemovalReason m_146911_() { return removalReason; }

    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }

    // State

    /** isSprinting */
    public boolean m_20142_() { return sprinting; }

    /** setSprinting */
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) { shiftKeyDown = down; }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    /** isPickable */
    public boolean m_6087_() { return false; }

    /** isPushable */
    public boolean m_6094_() { return false; }

    /** canCollideWith */
    public boolean m_7337_(Entity other) { return false; }

    /** push */
    public void m_7334_(Entity other) {}

    /** getPistonPushReaction */
    public PushReaction m_7752_() { return PushReaction.NORMAL; }

    /** isInvulnerable */
    public boolean m_20147_() { return invulnerable; }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    /** isOnFire */
    public boolean m_6060_() { return remainingFireTicks > 0; }

    /** hurt: an entity that is not living takes no damage */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** shouldRenderAtSqrDistance */
    public boolean m_6783_(double distance)
    {
        // This uses the larger of the x width and the height; the game averages all three edges
        // and scales by a view setting.
        double size = Math.max(bb.f_82291_ - bb.f_82288_, bb.f_82292_ - bb.f_82289_) * 64;
        return distance < size * size;
    }

    // Names and teams

    /** getName */
    public Component m_7755_()
    {
        // Without a custom name this is the registry id as literal text; the game gives the type's
        // translatable name.
        return customName != null ? customName : Component.m_237113_(String.valueOf(type));
    }

    /** getDisplayName */
    public Component m_5446_()
    {
        Team team = m_5647_();
        // This adds none of the hover text or uuid insertion that the game puts on the display
        // name.
        return team instanceof PlayerTeam playerTeam ? playerTeam.formatName(m_7755_()) : m_7755_();
    }

    /** getCustomName */
    public Component m_7770_() { return customName; }

    /** setCustomName */
    public void m_6593_(Component name) { customName = name; }

    /** hasCustomName */
    public boolean m_8077_() { return customName != null; }

    /** shouldShowName */
    public boolean m_6052_() { return customName != null; }

    /** getScoreboardName */
    public String m_6302_() { return uuid.toString(); }

    /** getTeam */
    public Team m_5647_() { return f_19853_.m_6188_().m_83500_(m_6302_()); }

    /** isAlliedTo */
    public boolean m_20031_(Team team) { return m_5647_() != null && m_5647_().m_83536_(team); }

    /** isAlliedTo */
    public boolean m_7307_(Entity other) { return m_20031_(other.m_5647_()); }

    /** sendSystemMessage: an entity other than a player hears nothing */
    @Override
    public void m_213846_(Component component) {}

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_()
    {
        // The text name passed is the uuid; the game passes the entity's plain name.
        return new CommandSourceStack(this, m_20182_(), new net.minecraft.world.phys.Vec2(xRot, yRot), f_19853_ instanceof ServerLevel server ? server : null, 0, m_6302_(), m_5446_(), m_20194_(), this);
    }

    // Effects

    /** playSound */
    public void m_5496_(SoundEvent sound, float volume, float pitch)
    {
        // No silent flag is checked; the game plays nothing for a silent entity.
        f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource */
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {}

    /** doEnchantDamageEffects */
    public void m_19970_(LivingEntity attacker, Entity target) {}

    /** spawnAtLocation: drops the stack itself, not a copy */
    public ItemEntity m_19983_(ItemStack stack)
    {
        if (stack.m_41619_() || f_19853_.m_5776_())
            return null;
        // No pickup delay is set; the game gives a dropped item the default delay.
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
        f_19853_.m_7967_(item);
        return item;
    }

    // Saving

    /** The loader's extra data kept with the entity. */
    public CompoundTag getPersistentData()
    {
        if (persistentData == null)
            persistentData = new CompoundTag();
        return persistentData;
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag)
    {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        // The angles go under two float keys; the game stores them together as a two-float
        // "Rotation" list.
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128379_("OnGround", f_19861_);
        if (customName != null)
            tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null)
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    /** save: with the type id, so the entity can be made again from the tag */
    public boolean m_20086_(CompoundTag tag)
    {
        // This always saves and returns true; the game declines for a passenger, a removed entity
        // or a type that may not be saved.
        tag.m_128359_("id", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type)));
        m_20240_(tag);
        return true;
    }

    /** load */
    public void m_20258_(CompoundTag tag)
    {
        double[] pos = doubles(tag.m_128437_("Pos", 6), 3);
        double[] motion = doubles(tag.m_128437_("Motion", 6), 3);
        m_7678_(pos[0], pos[1], pos[2], tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        m_20334_(motion[0], motion[1], motion[2]);
        if (tag.m_128403_("UUID"))
            uuid = tag.m_128342_("UUID");
        f_19861_ = tag.m_128471_("OnGround");
        if (tag.m_128441_("CustomName"))
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData"))
            persistentData = tag.m_128469_("ForgeData");
        deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    private static ListTag doubles(double... values)
    {
        ListTag list = new ListTag();
        for (double value : values)
            list.add(NumericTag.ofDouble(value));
        return list;
    }

    private static double[] doubles(ListTag list, int size)
    {
        double[] values = new double[size];
        for (int i = 0; i < size && i < list.size(); i++)
            values[i] = ((NumericTag) list.get(i)).getAsNumber().doubleValue();
        return values;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }

    public enum RemovalReason
    {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;

        /** shouldDestroy */
        public boolean m_146965_()
        {
            return this == KILLED || this == DISCARDED;
        }
    }
}
