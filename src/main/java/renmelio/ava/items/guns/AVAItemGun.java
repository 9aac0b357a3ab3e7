package renmelio.ava.items.guns;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import renmelio.ava.blocks.repairable.RepairableTileEntity;
import renmelio.ava.entities.IAVARangedAttackMob;
import renmelio.ava.items.miscs.AmmoKit;
import renmelio.ava.items.miscs.ICustomTooltip;
import renmelio.ava.items.miscs.IHasRecipe;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.miscs.gun_status.GunStatusManager;
import renmelio.ava.items.miscs.stats.BooleanGunStat;
import renmelio.ava.items.miscs.stats.GunStatTypes;
import renmelio.ava.misc.AVADamageSource;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

/**
 * A gun. Its state lives in the stack's tag: "ammo" in the magazine, "inner_capacity" the spare
 * rounds of competitive mode, "ticks" until the next shot, and the tick counters "fire", "reload"
 * and "draw" (0 when idle), plus "aim". The stack's damage shows the rounds missing from the
 * magazine.
 */
public class AVAItemGun extends Item implements IHasRecipe, ICustomTooltip
{
    /**
     * Filled by the constructor and never cleared.
     */
    private static final List<AVAItemGun> GUNS = new ArrayList<>();
    protected final Properties gunProperties;
    private final Recipe recipe;
    private final Recipe masterPaintRecipe = new Recipe();
    private final List<AVAItemGun> subGuns = new ArrayList<>();

    public AVAItemGun(Properties gunProperties, Recipe recipe)
    {
        // At least 1, since a missing capacity stat reads as 0.
        super(new Item.Properties().m_41503_(Math.max(1, gunProperties.getInt(GunStatTypes.CAPACITY))));
        this.gunProperties = gunProperties;
        this.recipe = recipe;
        // A gun is the first of its own sub-guns; a skin also joins its master's list, after the
        // master and any earlier skins.
        subGuns.add(this);
        if (gunProperties.master != null)
            gunProperties.master.subGuns.add(this);
        GUNS.add(this);
    }

    /**
     * Every gun made, masters and skins, in the order they were made.
     */
    public static List<AVAItemGun> getGuns()
    {
        return GUNS;
    }

    /**
     * The gun's stats: numbers as floats, yes-or-no stats as a tag of their value and whether
     * having it is an advantage.
     */
    public CompoundTag writeStats()
    {
        CompoundTag compound = new CompoundTag();
        // Only numbers and yes-or-no stats are written; a stat of any other type is left out.
        gunProperties.stats.forEach((type, value) -> {
            if (value instanceof Number number)
                DataTypes.FLOAT.write(compound, type.name(), number.floatValue());
            else if (value instanceof BooleanGunStat stat)
            {
                CompoundTag bool = new CompoundTag();
                DataTypes.BOOLEAN.write(bool, "positive", stat.isPositive());
                DataTypes.BOOLEAN.write(bool, "value", stat.getValue());
                compound.m_128365_(type.name(), bool);
            }
        });
        return compound;
    }

    public void readStats(CompoundTag compound)
    {
        // A stat missing from the tag keeps its current value.
        for (GunStatTypes type : GunStatTypes.values())
            if (compound.m_128441_(type.name()))
            {
                CompoundTag bool = compound.m_128469_(type.name());
                gunProperties.stats.put(type, bool.m_128456_() ? compound.m_128457_(type.name()) : BooleanGunStat.bool(DataTypes.BOOLEAN.read(bool, "positive"), DataTypes.BOOLEAN.read(bool, "value")));
            }
    }

    /**
     * The gun's tag, with every key it uses present.
     */
    public static CompoundTag initTags(ItemStack stack)
    {
        CompoundTag compound = stack.m_41784_();
        // Written once and then kept, so the gun keeps the same uuid across calls.
        if (!compound.m_128403_("uuid"))
            DataTypes.UUID.write(compound, "uuid", UUID.randomUUID());
        // Missing keys start at 0 and present ones are kept, so repeated calls change nothing
        // after the first. "ticks" is a float, the rest ints, matching how each is read.
        for (String key : new String[] {"ammo", "inner_capacity", "fire", "reload", "draw", "aim"})
            if (!compound.m_128441_(key))
                DataTypes.INT.write(compound, key, 0);
        if (!compound.m_128441_("ticks"))
            DataTypes.FLOAT.write(compound, "ticks", 0.0F);
        return compound;
    }

    // Stats

    public Classification getClassification()
    {
        return gunProperties.classification;
    }

    public boolean isMaster()
    {
        // A gun made without a master is its own master.
        return gunProperties.master == null;
    }

    public AVAItemGun getMaster()
    {
        return isMaster() ? this : gunProperties.master;
    }

    /**
     * The master first, then its skins.
     */
    public List<AVAItemGun> getSubGuns()
    {
        return subGuns;
    }

    @Override
    public Recipe getRecipe()
    {
        return recipe;
    }

    /**
     * Painting a skin back to its master takes nothing.
     */
    public Recipe getMasterPaintRecipe()
    {
        return masterPaintRecipe;
    }

    public int getCapacity(ItemStack stack, boolean total)
    {
        return gunProperties.getInt(GunStatTypes.CAPACITY);
    }

    public int getReloadTime(ItemStack stack)
    {
        return gunProperties.getInt(GunStatTypes.RELOAD_TIME);
    }

    public int getDrawTime(ItemStack stack)
    {
        return gunProperties.getInt(GunStatTypes.DRAW_TIME);
    }

    public int getFireAnimation(ItemStack stack)
    {
        return gunProperties.getInt(GunStatTypes.FIRE_ANIMATION_TIME);
    }

    public float getDamage(ItemStack stack)
    {
        return gunProperties.getFloat(GunStatTypes.ATTACK_DAMAGE);
    }

    public int getRange(ItemStack stack)
    {
        return gunProperties.getInt(GunStatTypes.RANGE);
    }

    public boolean isAuto(ItemStack stack)
    {
        return gunProperties.getBool(GunStatTypes.AUTOMATIC, true);
    }

    public boolean isReloadInteractable(ItemStack stack)
    {
        return gunProperties.getBool(GunStatTypes.RELOAD_INTERACTABLE, false);
    }

    /**
     * Whether aiming ends when the gun fires.
     */
    public boolean exitAimOnFire(ItemStack stack)
    {
        return true;
    }

    public IScopeType getScopeType(ItemStack stack, boolean current)
    {
        return gunProperties.scopeType;
    }

    public int getAimTime(ItemStack stack, boolean current)
    {
        return getScopeType(stack, current).getAimTime();
    }

    public Item getAmmoType(ItemStack stack)
    {
        return gunProperties.ammoType.get();
    }

    public SoundEvent getShootSound(ItemStack stack)
    {
        return gunProperties.sounds[0].get();
    }

    public SoundEvent getReloadSound(ItemStack stack)
    {
        return gunProperties.sounds[1].get();
    }

    public SoundEvent getDrawSound(ItemStack stack)
    {
        return gunProperties.sounds[2].get();
    }

    public SoundEvent getScopeSound(ItemStack stack)
    {
        return AVASounds.AIM.get();
    }

    /**
     * Spread in degrees: the accuracy, a third of it while aiming.
     */
    public float getSpread(LivingEntity shooter, ItemStack stack)
    {
        // An accuracy of 3 gives 1 degree while aiming.
        float spread = gunProperties.getFloat(GunStatTypes.ACCURACY);
        return AVAWeaponUtil.isWeaponAiming(stack) ? spread / 3.0F : spread;
    }

    /**
     * Degrees the view kicks up per shot.
     */
    public float getRecoil(ItemStack stack)
    {
        // Stability 60 gives (100 - 60) / 20 = 2 degrees; 100 or more gives 0.
        return Math.max(0, (100 - gunProperties.getFloat(GunStatTypes.STABILITY)) / 20.0F);
    }

    /**
     * The model that draws this gun on the client.
     */
    public ModifiedGunModel getStaticModel(@Nullable LivingEntity entity, ItemStack stack)
    {
        return ModifiedGunModel.create(this, entity, stack);
    }

    // Reloading

    /**
     * The inventory slot of a magazine of this gun or of an ammo kit with rounds left, or -1.
     */
    public int getSlotForMagazine(Player player, ItemStack stack)
    {
        Item ammo = getAmmoType(stack);
        // Slots are searched in order and the first match wins, so whichever of a magazine or a
        // kit comes first is used.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++)
        {
            ItemStack mag = player.m_150109_().m_8020_(slot);
            if (mag.m_41619_())
                continue;
            if (mag.m_41720_() == ammo)
                return slot;
            // A kit that needs no refill counts whatever its state; one that needs refills counts
            // only while it has rounds left.
            if (mag.m_41720_() instanceof AmmoKit kit && (!kit.requireRefill() || mag.m_41773_() < mag.m_41776_()))
                return slot;
        }
        return -1;
    }

    /**
     * Whether a reload may start: not already reloading, not full, and rounds to load.
     */
    public boolean reloadable(LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        CompoundTag compound = initTags(stack);
        // A running reload or a full magazine blocks a new one, for every shooter.
        if (DataTypes.INT.read(compound, "reload") != 0 || DataTypes.INT.read(compound, "ammo") >= getCapacity(stack, true))
            return false;
        // Non-players always count as having rounds, and so does a player with f_35937_ set.
        if (!(shooter instanceof Player player) || player.m_150110_().f_35937_)
            return true;
        // Competitive mode counts the spare rounds in the tag instead of magazines in the
        // inventory.
        return competitive ? DataTypes.INT.read(compound, "inner_capacity") > 0 : getSlotForMagazine(player, stack) != -1;
    }

    /**
     * Starts the reload counter, which counts up to the reload time before reload runs.
     */
    public void preReload(LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        if (!reloadable(shooter, stack, competitive))
            return;
        CompoundTag compound = initTags(stack);
        // Started at 1, since 0 means idle; the tick counts it up to the reload time.
        GunStatusManager.putSynced(shooter, compound, "reload", 1, getReloadTime(stack));
        // Reloading ends aiming.
        DataTypes.INT.write(compound, "aim", 0);
        shooter.f_19853_.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), getReloadSound(stack), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Puts rounds into the magazine; true when the reload is done.
     */
    public boolean reload(CompoundTag compound, LivingEntity shooter, ItemStack stack, boolean competitive)
    {
        return true;
    }

    /**
     * Ends the reload cycle.
     */
    public void postReload(LivingEntity shooter, ItemStack stack, CompoundTag compound)
    {
        GunStatusManager.clearSynced(shooter, compound, "reload");
    }

    /**
     * Sets the gun ready at once: a full magazine and no running counter.
     */
    public void forceReload(ItemStack stack)
    {
        CompoundTag compound = initTags(stack);
        DataTypes.INT.write(compound, "ammo", getCapacity(stack, true));
        DataTypes.INT.write(compound, "reload", 0);
        // Damage back to 0, matching the full magazine.
        stack.m_41721_(0);
    }

    // Firing

    /**
     * Whether a shot can go now: rounds left and no shot, reload or draw under way.
     */
    public boolean firable(LivingEntity shooter, ItemStack stack)
    {
        CompoundTag compound = initTags(stack);
        return DataTypes.INT.read(compound, "ammo") > 0 && DataTypes.FLOAT.read(compound, "ticks") <= 0 && DataTypes.INT.read(compound, "reload") == 0 && DataTypes.INT.read(compound, "draw") == 0;
    }

    public void fire(Level world, Player shooter, ItemStack stack, boolean competitive)
    {
        fire(world, shooter, null, stack, competitive);
    }

    /**
     * One shot: a round less, the cooldown from the fire rate, the fire animation, the bullet,
     * the sound, and for a player the recoil, which its client is sent too. A bot fires at its
     * target.
     */
    public void fire(Level world, LivingEntity shooter, @Nullable LivingEntity target, ItemStack stack, boolean competitive)
    {
        // Returns early unless firable, so the round taken below always exists.
        if (world.m_5776_() || !firable(shooter, stack))
            return;
        CompoundTag compound = initTags(stack);
        DataTypes.INT.write(compound, "ammo", DataTypes.INT.read(compound, "ammo") - 1);
        // Set after taking the round: with a capacity of 30, a magazine going from 30 to 29 shows
        // a damage of 1.
        stack.m_41721_(getCapacity(stack, true) - DataTypes.INT.read(compound, "ammo"));
        // Cooldown in ticks from shots per second: a rate of 10 gives 2 ticks, a rate of 3 about
        // 6.7. A rate of 0 or below is floored at 0.1, giving 200 ticks instead of a division by
        // zero.
        DataTypes.FLOAT.write(compound, "ticks", 20.0F / Math.max(0.1F, gunProperties.getFloat(GunStatTypes.FIRE_RATE)));
        // Starts the fire animation counter, which the tick advances.
        DataTypes.INT.write(compound, "fire", 1);
        // While exitAimOnFire holds, only an animated sight drops aim on a shot; a scope or no
        // sight keeps the aim value.
        if (exitAimOnFire(stack) && getScopeType(stack, true).animated(stack))
            DataTypes.INT.write(compound, "aim", 0);
        float spread = getSpread(shooter, stack);
        // A ranged mob may change the spread it is given.
        if (shooter instanceof IAVARangedAttackMob mob)
            spread = mob.getSpread(spread);
        summonBullet(world, shooter, stack, target, spread);
        world.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), getShootSound(stack), SoundSource.PLAYERS, 1.0F, 1.0F);
        if (shooter instanceof Player player)
        {
            // Recoil adds up across shots; the player's client is sent the same amount for its
            // view.
            AVACommonUtil.cap(player).setRecoil(AVACommonUtil.cap(player).getRecoil() + getRecoil(stack));
            if (player instanceof ServerPlayer serverPlayer)
                SyncDataMessage.recoil(serverPlayer, getRecoil(stack));
            // An empty magazine starts a reload at once, for players only.
            if (DataTypes.INT.read(compound, "ammo") < 1 && reloadable(player, stack, competitive))
                preReload(player, stack, competitive);
        }
    }

    /**
     * The bullet flies straight from the eyes, within the spread, up to the range. It hits the
     * first entity before any block; a hit block with a repairable entity breaks. The level's
     * players are sent its trail and, when it ends on a block, its hole.
     */
    protected void summonBullet(Level world, LivingEntity shooter, ItemStack stack, @Nullable LivingEntity target, float spread)
    {
        Vec3 from = shooter.m_146892_();
        // With a target the shot heads toward it instead of along the shooter's own facing.
        Vec3 direction = target != null ? target.m_146892_().m_82546_(from).m_82541_() : shooter.m_20154_();
        direction = AVAWeaponUtil.applySpread(direction, spread, shooter.m_217043_());
        Vec3 to = from.m_82549_(direction.m_82490_(getRange(stack)));
        BlockHitResult block = AVAWeaponUtil.rayTraceBlocks(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, shooter), world, false);
        // Entities are searched only up to the block hit, so none behind a wall is struck.
        Vec3 end = block.m_6662_() == HitResult.Type.MISS ? to : block.m_82450_();
        // The search box is widened by 1 around the path; the shooter itself never counts, nor
        // anything that is not a LivingEntity.
        EntityHitResult entity = ProjectileUtil.m_37304_(world, shooter, from, end, new AABB(from, end).m_82400_(1.0D), e -> e != shooter && !e.m_5833_() && e instanceof LivingEntity && e.m_6084_());
        // A hole is sent only when no entity was hit and the trace ended on a block.
        SyncDataMessage.bullet(world, from, entity != null ? entity.m_82450_() : end, entity == null && block.m_6662_() == HitResult.Type.BLOCK ? block : null);
        // An entity hit comes first; a block is touched only when no entity was hit. A repairable
        // block breaks only with doGlassBreak on and when not already broken, credited to a player
        // shooter and to no one for a bot.
        if (entity != null)
            AVAWeaponUtil.attackEntity(entity.m_82443_(), AVADamageSource.causeBulletDamage(shooter, this), getDamage(stack), 0.5F, 0.0F);
        else if (block.m_6662_() == HitResult.Type.BLOCK && world.m_7702_(block.m_82425_()) instanceof RepairableTileEntity repairable && AVACrossWorldData.getInstance().doGlassBreak && !repairable.destructed())
            repairable.destruct(shooter instanceof Player player ? player : null);
    }

    /**
     * The held gun's counters count on the server: the shot cooldown down, and the fire, reload,
     * draw and moving sight's aim counters up until they end.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected)
    {
        // Only players' guns count here.
        if (world.m_5776_() || !(entity instanceof Player player))
            return;
        CompoundTag compound = initTags(stack);
        // Putting the gun away cancels a reload and aim, and holds draw at 1 every tick, so the
        // next selection starts a full draw.
        if (!selected)
        {
            if (DataTypes.INT.read(compound, "reload") != 0 || DataTypes.INT.read(compound, "aim") != 0)
            {
                GunStatusManager.clearSynced(player, compound, "reload");
                DataTypes.INT.write(compound, "aim", 0);
            }
            DataTypes.INT.write(compound, "draw", 1);
            return;
        }
        // The cooldown falls by 1 per held tick: with 6.7 left it takes 7 ticks to reach 0 or
        // below.
        if (DataTypes.FLOAT.read(compound, "ticks") > 0)
            DataTypes.FLOAT.write(compound, "ticks", DataTypes.FLOAT.read(compound, "ticks") - 1);
        // With a fire animation of 3, the counter runs from 1 to 4 and is cleared on the tick it
        // would reach 5.
        if (DataTypes.INT.read(compound, "fire") > 0)
        {
            DataTypes.INT.write(compound, "fire", DataTypes.INT.read(compound, "fire") + 1);
            if (DataTypes.INT.read(compound, "fire") >= getFireAnimation(stack) + 2)
                DataTypes.INT.write(compound, "fire", 0);
        }
        // Counts only while aiming is in progress, as AVAWeaponUtil judges it.
        if (AVAWeaponUtil.isWeaponInAimProgress(stack))
            DataTypes.INT.write(compound, "aim", DataTypes.INT.read(compound, "aim") + 1);
        // With a draw time of 10, draw goes from 1 to 11 and is cleared then, after 10 held ticks
        // in which firable refuses.
        if (DataTypes.INT.read(compound, "draw") > 0)
        {
            DataTypes.INT.write(compound, "draw", DataTypes.INT.read(compound, "draw") + 1);
            if (DataTypes.INT.read(compound, "draw") > getDrawTime(stack))
                DataTypes.INT.write(compound, "draw", 0);
        }
        // Counting from 1, a reload time of 40 is reached on the 39th tick, when reload runs. The
        // counter is cleared only once reload reports it done, so an unfinished reload runs again
        // on the next tick.
        if (DataTypes.INT.read(compound, "reload") > 0)
        {
            DataTypes.INT.write(compound, "reload", DataTypes.INT.read(compound, "reload") + 1);
            if (DataTypes.INT.read(compound, "reload") >= getReloadTime(stack) && reload(compound, player, stack, AVAServerConfig.isCompetitiveModeActivated()))
                postReload(player, stack, compound);
        }
    }

    @Override
    public boolean addToolTips(ItemTooltipEvent event)
    {
        // The default tooltip first, then the rounds as ammo over capacity, such as 12/30.
        ICustomTooltip.super.addToolTips(event);
        CompoundTag compound = initTags(event.getItemStack());
        event.getToolTip().add(Component.m_237113_(DataTypes.INT.read(compound, "ammo") + "/" + getCapacity(event.getItemStack(), true)).m_130940_(ChatFormatting.GRAY));
        return true;
    }

    @Override
    public void addAdditionalToolTips(ItemTooltipEvent event)
    {
        // One line per stat set, in the stat enum's order.
        for (GunStatTypes type : gunProperties.stats.keySet())
            event.getToolTip().add(Component.m_237115_(type.getKey()).m_7220_(Component.m_237113_(": " + gunProperties.stats.get(type))).m_130940_(ChatFormatting.GRAY));
    }

    /**
     * How a gun is used, and how far its shots are heard.
     */
    public enum Classification
    {
        PISTOL(48),
        SUB_MACHINEGUN(64),
        RIFLE(80),
        SHOTGUN(64),
        SNIPER(128),
        SPECIAL_WEAPON(96);

        private final int soundDistance;

        Classification(int soundDistance)
        {
            this.soundDistance = soundDistance;
        }

        public int getSoundDistance()
        {
            return soundDistance;
        }
    }

    /**
     * How a gun aims: an animated sight moves the gun to the eye over the aim time; a scope
     * draws its texture over the screen at once.
     */
    public interface IScopeType
    {
        boolean animated(ItemStack stack);

        @Nullable
        ResourceLocation getTexture();

        int getAimTime();
    }

    public enum ScopeTypes implements IScopeType
    {
        NONE(false, null, 0),
        IRON_SIGHT(true, null, 4),
        SCOPE(false, new ResourceLocation("ava", "textures/overlay/scope.png"), 0);

        private final boolean animated;
        private final ResourceLocation texture;
        private final int aimTime;

        ScopeTypes(boolean animated, ResourceLocation texture, int aimTime)
        {
            this.animated = animated;
            this.texture = texture;
            this.aimTime = aimTime;
        }

        @Override
        public boolean animated(ItemStack stack)
        {
            return animated;
        }

        @Override
        public ResourceLocation getTexture()
        {
            return texture;
        }

        @Override
        public int getAimTime()
        {
            return aimTime;
        }
    }

    /**
     * What a gun is made with: its stats, classification, ammunition, sounds and sight, and for a
     * skin, its master.
     */
    public static class Properties
    {
        final Map<GunStatTypes, Object> stats = new EnumMap<>(GunStatTypes.class);
        final Classification classification;
        /**
         * Ammunition and sounds supply null until they are set.
         */
        Supplier<? extends Item> ammoType = () -> null;
        @SuppressWarnings("unchecked")
        Supplier<SoundEvent>[] sounds = new Supplier[] {() -> null, () -> null, () -> null};
        /**
         * No sight unless scope is called.
         */
        IScopeType scopeType = ScopeTypes.NONE;
        AVAItemGun master;

        public Properties(Classification classification)
        {
            this.classification = classification;
        }

        /**
         * Lets the editor change the stats; returns these properties.
         */
        public Properties editStats(Consumer<Map<GunStatTypes, Object>> editor)
        {
            // The editor gets the live map, so its changes stay.
            editor.accept(stats);
            return this;
        }

        public Properties stat(GunStatTypes type, Object value)
        {
            stats.put(type, value);
            return this;
        }

        public Properties ammo(Supplier<? extends Item> ammoType)
        {
            this.ammoType = ammoType;
            return this;
        }

        public Properties sounds(Supplier<SoundEvent> shoot, Supplier<SoundEvent> reload, Supplier<SoundEvent> draw)
        {
            // Order matters: the getters read shoot, reload and draw at index 0, 1 and 2.
            this.sounds = new Supplier[] {shoot, reload, draw};
            return this;
        }

        public Properties scope(IScopeType scopeType)
        {
            this.scopeType = scopeType;
            return this;
        }

        /**
         * A skin of the given gun, with the same stats, ammunition, sounds and sight.
         */
        public Properties skinOf(AVAItemGun master)
        {
            // Stats are copied, so editing a skin's stats leaves its master alone; the ammo
            // supplier, sound array and sight are the master's own objects, not copies.
            Properties copy = new Properties(master.gunProperties.classification);
            copy.stats.putAll(master.gunProperties.stats);
            copy.ammoType = master.gunProperties.ammoType;
            copy.sounds = master.gunProperties.sounds;
            copy.scopeType = master.gunProperties.scopeType;
            copy.master = master;
            return copy;
        }

        int getInt(GunStatTypes type)
        {
            // A missing or non-number stat reads as 0.
            return stats.get(type) instanceof Number number ? number.intValue() : 0;
        }

        float getFloat(GunStatTypes type)
        {
            return stats.get(type) instanceof Number number ? number.floatValue() : 0;
        }

        boolean getBool(GunStatTypes type, boolean fallback)
        {
            // Only a BooleanGunStat counts; anything else gives the fallback.
            return stats.get(type) instanceof BooleanGunStat stat ? stat.getValue() : fallback;
        }
    }
}
