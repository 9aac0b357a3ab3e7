package renmelio.ava.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.entities.livings.AVABotEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.Pistols;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.Snipers;
import renmelio.ava.items.init.SubmachineGuns;
import renmelio.ava.items.throwables.ThrowableItem;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.QuadConsumer;
import renmelio.ava.util.data.DataTypes;

/**
 * Rules of weapons, sides and sites shared by both sides of the game.
 */
public class AVAWeaponUtil
{
    /**
     * Starts defused, so before any plant the state reads as not planted. It is static, so it is
     * one state for every world and resets when the game restarts.
     */
    private static C4State c4State = C4State.C4_ON_DEFUSED;

    // Sides

    public interface ISidedEntity
    {
        TeamSide getSide();
    }

    /**
     * The two sides. A bot has its own side; a player is on EU in the scoreboard's team A and on
     * NRF in team B.
     */
    public enum TeamSide
    {
        EU(() -> List.of(Rifles.M4A1.get(), Rifles.X95R.get(), Rifles.K1A1.get(), Snipers.SR_25.get())),
        NRF(() -> List.of(Rifles.AK12.get(), Snipers.FR_F2.get(), SubmachineGuns.SR_2M_VERESK.get(), SubmachineGuns.MP7A1.get()));

        private final Supplier<List<Item>> weapons;

        TeamSide(Supplier<List<Item>> weapons)
        {
            this.weapons = weapons;
        }

        @Nullable
        public static TeamSide getSideFor(@Nullable LivingEntity entity)
        {
            if (entity instanceof ISidedEntity sided)
                return sided.getSide();
            // Only a player's scoreboard team counts. A player in no team, or in a team other than
            // A or B, has no side.
            if (entity instanceof Player player && player.m_5647_() instanceof PlayerTeam team)
            {
                // An unset team name never matches, since equals with null is false.
                String teamA = AVACrossWorldData.getInstance().scoreboardManager.teamA, teamB = AVACrossWorldData.getInstance().scoreboardManager.teamB;
                if (team.m_5758_().equals(teamA))
                    return EU;
                if (team.m_5758_().equals(teamB))
                    return NRF;
            }
            return null;
        }

        public boolean isSameSide(LivingEntity entity)
        {
            return getSideFor(entity) == this;
        }

        public boolean isOppositeSide(LivingEntity entity)
        {
            // A side-less entity counts as neither the same side nor the opposite one.
            TeamSide side = getSideFor(entity);
            return side != null && side != this;
        }

        /**
         * The guns bots of this side are given.
         */
        public List<Item> getWeapons()
        {
            return weapons.get();
        }

        public Component randomName()
        {
            return Component.m_237113_(name() + "-" + (100 + AVAConstants.RAND.m_188503_(900)));
        }
    }

    public static boolean isSameSide(@Nullable Entity entity, @Nullable LivingEntity other)
    {
        if (!(entity instanceof LivingEntity living) || other == null)
            return false;
        TeamSide side = TeamSide.getSideFor(living);
        // Two side-less entities are not the same side. null == null would match, so the null
        // check comes first.
        return side != null && side == TeamSide.getSideFor(other);
    }

    public static SoundEvent eitherSound(Player player, SoundEvent eu, SoundEvent nrf)
    {
        // Any player not on NRF, including one with no side, hears the EU sound.
        return TeamSide.getSideFor(player) == TeamSide.NRF ? nrf : eu;
    }

    // C4 and sites

    public enum C4State
    {
        C4_ON_PLANTED(AVASounds.BROADCAST_C4_PLANTED),
        C4_ON_DEFUSED(AVASounds.BROADCAST_C4_DEFUSED),
        C4_ON_EXPLODE(AVASounds.BROADCAST_C4_EXPLODED);

        private final Supplier<SoundEvent> broadcast;

        C4State(Supplier<SoundEvent> broadcast)
        {
            this.broadcast = broadcast;
        }

        public String getCommandName()
        {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public static C4State getC4State()
    {
        return c4State;
    }

    /**
     * Sets the state and announces it to every player.
     */
    public static void updateC4State(C4State state)
    {
        // The state is stored even with no server running; only the announcement is then skipped.
        c4State = state;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null)
            server.m_6846_().m_11314_().forEach(player -> player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), state.broadcast.get(), SoundSource.PLAYERS, 1.0F, 1.0F));
    }

    /**
     * Whether the player stands on a marked bomb site: within the site's radius across and its
     * height up or down. A radius or height of -1 switches that site off.
     */
    public static boolean isOnSite(Player player)
    {
        AVAWorldData.SitesMark sites = AVAWorldData.getInstance(player.f_19853_).sitesMark;
        return onSite(player, sites.getA(), AVAServerConfig.A_SITE_RADIUS.get(), AVAServerConfig.A_SITE_HEIGHT.get())
                || onSite(player, sites.getB(), AVAServerConfig.B_SITE_RADIUS.get(), AVAServerConfig.B_SITE_HEIGHT.get());
    }

    private static boolean onSite(Player player, @Nullable BlockPos site, int radius, int height)
    {
        // A negative radius or height switches the site off, and an unmarked site never matches.
        if (site == null || radius < 0 || height < 0)
            return false;
        // Measured across from the block's centre but upward from its bottom face: a player at x
        // 10.5 over a site at x 10 has dx 0.
        double dx = player.m_20185_() - (site.m_123341_() + 0.5), dz = player.m_20189_() - (site.m_123343_() + 0.5);
        // A circle across and a band up and down. Radius 3 and height 2 take a 3-block circle from
        // 2 below to 2 above the site's y.
        return dx * dx + dz * dz <= radius * radius && Math.abs(player.m_20186_() - site.m_123342_()) <= height;
    }

    public static boolean isInArea(Vec3 vec, BlockPos from, BlockPos to)
    {
        // Both corners are inclusive blocks. The +1 goes on to, so the box covers to's block only
        // when to is the higher corner on each axis.
        return new AABB(from.m_123341_(), from.m_123342_(), from.m_123343_(), to.m_123341_() + 1, to.m_123342_() + 1, to.m_123343_() + 1).m_82390_(vec);
    }

    /**
     * Runs the action on each position within radius across and height up and down, until it
     * returns true.
     */
    public static boolean forEachBlockPos(BlockPos centre, int radius, int height, Predicate<BlockPos> action)
    {
        // This scans a (2r+1) by (2h+1) by (2r+1) box: radius 2 and height 1 test 5 * 3 * 5 = 75
        // positions.
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-radius, -height, -radius), centre.m_7918_(radius, height, radius)))
            if (action.test(pos))
                return true;
        return false;
    }

    /**
     * Moves the entity to a random place around its team's spawn; false when its team has none.
     */
    public static boolean setEntityPosByTeamSpawn(Entity entity, int radius)
    {
        TeamSide side = entity instanceof LivingEntity living ? TeamSide.getSideFor(living) : null;
        if (side == null)
            return false;
        // EU uses team A's spawn and NRF team B's, matching getSideFor.
        String team = side == TeamSide.EU ? AVACrossWorldData.getInstance().scoreboardManager.teamA : AVACrossWorldData.getInstance().scoreboardManager.teamB;
        PositionWithRotation spawn = team == null ? null : AVAWorldData.getInstance(entity.f_19853_).teamSpawns.get(team);
        if (spawn == null)
            return false;
        // A spawn radius of 0 or more overrides the given radius; a negative one falls back to it.
        int spread = spawn.getRadius() >= 0 ? spawn.getRadius() : radius;
        // Only x and z are spread; y is the spawn's own height.
        entity.m_7678_(spawn.getPosition().f_82479_ + randomOffset(spread), spawn.getPosition().f_82480_, spawn.getPosition().f_82481_ + randomOffset(spread), spawn.getYaw(), spawn.getPitch());
        return true;
    }

    public static double randomOffset(int radius)
    {
        // The random value is scaled into -radius..radius; a radius of 0 or less gives exactly 0.
        return radius <= 0 ? 0 : (AVAConstants.RAND.m_188501_() * 2 - 1) * radius;
    }

    // Entities and sight

    public static boolean isValidEntity(@Nullable Entity entity)
    {
        return entity != null && entity.m_6084_() && !(entity instanceof Player player && (player.m_5833_() || player.m_7500_()));
    }

    public static boolean isInSight(LivingEntity viewer, Entity target, boolean checkBlocks, boolean checkAngle)
    {
        // Defaults: 70 degrees either side of the look and up to 128 blocks.
        return isInSight(viewer, target, checkBlocks, 70, 128, checkAngle);
    }

    /**
     * Whether the viewer sees the target: within the distance, within the angle either side of
     * where it looks when checked, and with no block between their eyes when checked.
     */
    public static boolean isInSight(LivingEntity viewer, Entity target, boolean checkBlocks, int angle, int distance, boolean checkAngle)
    {
        Vec3 from = viewer.m_146892_(), to = target.m_146892_();
        // Measured eye to eye. This test runs first as it costs least.
        if (from.m_82554_(to) > distance)
            return false;
        if (checkAngle)
        {
            Vec3 direction = to.m_82546_(from).m_82541_(), look = viewer.m_20154_();
            double dot = direction.f_82479_ * look.f_82479_ + direction.f_82480_ * look.f_82480_ + direction.f_82481_ * look.f_82481_;
            // Rounding can push the dot of two unit vectors just past 1, where acos gives NaN,
            // which no angle test rejects. Bounding it to -1..1 keeps it in range.
            if (Math.toDegrees(Math.acos(Mth.m_14008_(dot, -1, 1))) > angle)
                return false;
        }
        // Blocks are tested by their collision shapes and fluids are ignored, so glass stops sight
        // but water does not.
        return !checkBlocks || rayTraceBlocks(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewer), viewer.f_19853_, false).m_6662_() == HitResult.Type.MISS;
    }

    public static BlockHitResult rayTraceBlocks(ClipContext context, Level world, boolean breakGlass)
    {
        return world.m_45547_(context);
    }

    /**
     * Turns the direction by a random angle of up to the spread in degrees.
     */
    public static Vec3 applySpread(Vec3 direction, float spread, RandomSource random)
    {
        // A zero or negative spread returns the same direction object unchanged.
        if (spread <= 0)
            return direction;
        double radians = Math.toRadians(spread);
        // Each axis moves by at most the spread in radians: 5 degrees is about 0.087.
        return direction.m_82520_((random.m_188501_() * 2 - 1) * radians, (random.m_188501_() * 2 - 1) * radians, (random.m_188501_() * 2 - 1) * radians).m_82541_();
    }

    /**
     * Smart bots of the class in the area that have no target take the attacker as theirs.
     */
    public static void warnNearbySmarts(Class<? extends SidedSmartAIEntity> type, SidedSmartAIEntity self, AABB area, LivingEntity attacker)
    {
        // Skips self and any bot already holding a target, so a current target is never replaced.
        self.f_19853_.m_6443_(type, area, entity -> entity != self && entity.m_5448_() == null).forEach(entity -> entity.setCommonAttackTarget(attacker));
    }

    public static boolean isPlayerAirborneStrict(Player player, int ticks)
    {
        // Strictly more than ticks: with ticks 5, a count of 6 passes and 5 does not.
        return player.getPersistentData().m_128451_("airborne") > ticks;
    }

    // Damage

    /**
     * Hurts the target through its invulnerable time, with a player's attack damage boost. Damage
     * to an entity on the attacker's side is scaled by allyFactor, halved when friendly fire is
     * reduced, and none when friendly fire is off. The penetration part of the damage ignores
     * armour.
     */
    public static boolean attackEntity(Entity target, DamageSource source, float damage, float allyFactor, float penetration)
    {
        // The boost comes before the friendly-fire scaling, so allyFactor and the halving apply to
        // the boosted damage.
        damage = AVACommonUtil.boostAttackDamage(source.m_7639_(), damage);
        if (isSameSide(source.m_7639_(), target instanceof LivingEntity living ? living : null))
        {
            AVACrossWorldData data = AVACrossWorldData.getInstance();
            // With friendly fire off an ally takes nothing, and false is returned as for a miss.
            if (!data.friendlyFire)
                return false;
            // Example: 10 damage, allyFactor 0.5 and reduced friendly fire give 10 * 0.5 * 0.5 =
            // 2.5.
            damage *= allyFactor * (data.reducedFriendlyFire ? 0.5F : 1.0F);
        }
        // Reset so a hit landing inside the previous hit's invulnerable time still counts.
        if (target instanceof LivingEntity living)
            living.f_19802_ = 0;
        // With 10 damage and penetration 0.3, 7 goes through the armour rules and the other 3
        // below ignores them.
        boolean hurt = target.m_6469_(source, damage * (1 - penetration));
        // The second hit is skipped when the first one killed the target.
        if (penetration > 0 && target instanceof LivingEntity living && living.m_6084_())
        {
            // Reset again, since the first hit just started a new invulnerable time.
            living.f_19802_ = 0;
            // With no living attacker, the target is named as its own attacker.
            hurt |= living.m_6469_(AVADamageSource.causeDirectDamage(source.m_7639_() instanceof LivingEntity attacker ? attacker : living, null).m_19380_(), damage * penetration);
        }
        return hurt;
    }

    public static boolean attackEntityDependAllyDamage(Entity target, DamageSource source, float damage, float allyFactor)
    {
        return attackEntity(target, source, damage, allyFactor, 0.0F);
    }

    /**
     * Runs the attack; when it hits, the given ratio of the damage also goes through armour.
     */
    public static boolean penetrateArmour(Player target, float damage, float ratio, BooleanSupplier attack)
    {
        boolean hit = attack.getAsBoolean();
        // The extra damage lands only when the attack hit and the target survived it. The attack's
        // own result is returned either way.
        if (hit && target.m_6084_())
        {
            target.f_19802_ = 0;
            target.m_6469_(AVADamageSource.causeDirectDamage(target.m_21188_() != null ? target.m_21188_() : target, null).m_19380_(), damage * ratio);
        }
        return hit;
    }

    // Explosions and flashes

    public static double getExplosiveRadiusForEntity(HandGrenadeEntity entity, double radius)
    {
        // Only an icon that is a ThrowableItem supplies a radius; anything else keeps the given
        // one.
        return entity.getIcon() instanceof ThrowableItem throwable ? throwable.getExplosiveRadius() : radius;
    }

    public static double getFlashRadiusForEntity(HandGrenadeEntity entity)
    {
        // Any icon that is not a ThrowableItem gives a flash radius of 0.
        return entity.getIcon() instanceof ThrowableItem throwable ? throwable.getFlashRadius() : 0.0D;
    }

    public static void createExplosionProjectile(HandGrenadeEntity entity, @Nullable LivingEntity shooter, @Nullable Item weapon, BiConsumer<Entity, Double> onHit, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        createExplosionEntity(entity, entity.explosiveRadius, entity.getDamage(), shooter, weapon, onHit, effect, sound);
    }

    /**
     * On the server: every living entity within the radius takes the damage, less the farther it
     * is, and is handed to onHit with its distance; the effect runs at the source and the sound
     * plays.
     */
    public static void createExplosionEntity(Entity source, double radius, double damage, @Nullable LivingEntity attacker, @Nullable Item weapon, BiConsumer<Entity, Double> onHit, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        if (!(source.f_19853_ instanceof ServerLevel world))
            return;
        // A zero radius or zero damage skips the damage but still runs the effect and the sound.
        if (radius > 0 && damage > 0)
            for (LivingEntity entity : world.m_6443_(LivingEntity.class, source.m_20191_().m_82400_(radius), AVAWeaponUtil::isValidEntity))
            {
                double distance = entity.m_20182_().m_82554_(source.m_20182_());
                if (distance > radius)
                    continue;
                // Linear falloff: damage 20 and radius 5 give 20 * (1 - 2/5) = 12 at 2 blocks, and
                // 0 at the edge. allyFactor 1 leaves only the friendly-fire rules to cut an ally's
                // share.
                attackEntityDependAllyDamage(entity, AVADamageSource.causeExplosionDamage(attacker, source, weapon), (float) (damage * (1 - distance / radius)), 1.0F);
                // onHit runs even when the attack did not hurt, as for an ally with friendly fire
                // off.
                onHit.accept(entity, distance);
            }
        effect.accept(world, source.m_20185_(), source.m_20186_(), source.m_20189_());
        world.m_6263_(null, source.m_20185_(), source.m_20186_(), source.m_20189_(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Players within the flash radius who see it are blinded for longer the nearer they are;
     * bots there cannot attack for that long.
     */
    public static void createFlash(HandGrenadeEntity entity, QuadConsumer<ServerLevel, Double, Double, Double> effect, SoundEvent sound)
    {
        if (!(entity.f_19853_ instanceof ServerLevel world))
            return;
        double radius = entity.flashRadius;
        for (LivingEntity living : world.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius), AVAWeaponUtil::isValidEntity))
        {
            double distance = living.m_20182_().m_82554_(entity.m_20182_());
            // An entity that cannot see the grenade is skipped, judged by blocks and by the
            // 70-degree view.
            if (distance > radius || !isInSight(living, entity, true, true))
                continue;
            // Up to 100 ticks: radius 10 and 4 blocks away give (int) (100 * 0.6) = 60.
            int duration = (int) (100 * (1 - distance / radius));
            if (living instanceof ServerPlayer player)
                SyncDataMessage.flash(player, duration);
            else if (living instanceof AVABotEntity bot)
                bot.blind = Math.max(bot.blind, duration);
        }
        effect.accept(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    // Sounds

    public static void playAttenuableSoundToClientMoving(SoundEvent sound, Player player)
    {
        playAttenuableSoundToClientMoving(sound, player, 1.0F);
    }

    /**
     * A sound that follows the entity, heard nearby.
     */
    public static void playAttenuableSoundToClientMoving(SoundEvent sound, Entity entity, float volume)
    {
        entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, entity.m_5720_(), volume, 1.0F);
    }

    // Guns

    public static List<AVAItemGun> getAllGuns()
    {
        return AVAItemGun.getGuns();
    }

    public static List<Item> getAllGunLikes(Predicate<Item> filter)
    {
        List<Item> list = new ArrayList<>();
        for (AVAItemGun gun : AVAItemGun.getGuns())
            if (filter.test(gun))
                list.add(gun);
        return list;
    }

    /**
     * Rifles, snipers, sub-machine guns and shotguns, as against pistols and the rest.
     */
    public static boolean isPrimaryWeapon(Item item)
    {
        // Anything not an AVAItemGun is never primary; among guns only pistols and special weapons
        // are excluded.
        return item instanceof AVAItemGun gun && gun.getClassification() != AVAItemGun.Classification.PISTOL && gun.getClassification() != AVAItemGun.Classification.SPECIAL_WEAPON;
    }

    public static boolean isWeaponAiming(ItemStack stack)
    {
        return stack.m_41720_() instanceof AVAItemGun && stack.m_41782_() && stack.m_41783_().m_128451_("aim") != 0;
    }

    /**
     * Whether an animated sight is still moving to or from the eye.
     */
    public static boolean isWeaponInAimProgress(ItemStack stack)
    {
        if (!(stack.m_41720_() instanceof AVAItemGun gun) || !stack.m_41782_())
            return false;
        int aim = stack.m_41783_().m_128451_("aim");
        // aim is negative while leaving the sight and counts up while aiming. Only an animated
        // sight that is leaving, or is between 0 and its aim time (both excluded), is in progress.
        // 0, and a full aim at or past the aim time, are at rest.
        return gun.getScopeType(stack, true).animated(stack) && (aim < 0 || aim > 0 && aim < gun.getAimTime(stack, true));
    }

    public static boolean isWeaponInEntreAimProgress(ItemStack stack)
    {
        return isWeaponInAimProgress(stack);
    }

    public static boolean isWeaponDrawing(ItemStack stack)
    {
        return stack.m_41720_() instanceof AVAItemGun && stack.m_41782_() && stack.m_41783_().m_128451_("draw") != 0;
    }

    /**
     * Drops the running counters from a gun, so a framed or dropped gun shows at rest.
     */
    public static void clearAnimationData(ItemStack stack)
    {
        CompoundTag compound = AVAItemGun.initTags(stack);
        // Each counter is written as 0 rather than removed, so the keys stay present.
        for (String key : new String[] {"fire", "reload", "draw", "aim"})
            DataTypes.INT.write(compound, key, 0);
    }

    public static void removeRepairCost(ItemStack stack)
    {
        if (stack.m_41782_())
            stack.m_41783_().m_128473_("RepairCost");
    }

    /**
     * The part of the player's pending recoil that turns the view up this tick, as yaw and pitch
     * changes, and takes it from the pending recoil. The server's recoil compensation type sets
     * how fast it goes: all at once, one degree a tick, or half of what is left.
     */
    public static Optional<Pair<Float, Float>> calculateRecoilRotations(Player player, IPlayerAction cap, ItemStack stack)
    {
        float recoil = cap.getRecoil();
        // With nothing pending or a negative value, nothing turns and the recoil is left as it is.
        if (recoil <= 0)
            return Optional.empty();
        RecoilRefundTypeCommand.RefundType type = AVACrossWorldData.getInstance().recoilRefundType;
        float applied = switch (type)
        {
            case NONE -> recoil;
            case LINEAR -> Math.min(recoil, 1.0F);
            // Halving alone never reaches 0, so 0.05 or less is taken whole: 0.4 gives 0.2, 0.1
            // and 0.05, then the last 0.05 in one step.
            case EXPONENTIAL -> recoil > 0.05F ? recoil / 2 : recoil;
        };
        cap.setRecoil(recoil - applied);
        // Yaw is never changed. A negative pitch change turns the view upward.
        return Optional.of(Pair.of(0.0F, -applied));
    }

    // Scoreboard

    /**
     * Makes the objective's scores reach the clients.
     */
    public static void trackScoreboard(Level world, String objective)
    {
        AVACrossWorldData.getInstance().scoreboardManager.trackedObjectives.add(objective);
    }

    /**
     * Stops sending the objective's scores, unless a timer still counts in it.
     */
    public static void untrackScoreboard(Level world, String objective)
    {
        AVACrossWorldData data = AVACrossWorldData.getInstance();
        if (data.timers.stream().noneMatch(timer -> timer.getStorage().equals(objective)))
            data.scoreboardManager.trackedObjectives.remove(objective);
    }

    // Radio

    public enum RadioCategory
    {
        NONE, Z, X;

        public boolean exists()
        {
            return this != NONE;
        }
    }

    /**
     * The radio lines: nine of each category, each with an EU and an NRF voice.
     */
    public enum RadioMessage
    {
        Z_1, Z_2, Z_3, Z_4, Z_5, Z_6, Z_7, Z_8, Z_9,
        X_1, X_2, X_3, X_4, X_5, X_6, X_7, X_8, X_9;

        private final Supplier<SoundEvent> euSound, nrfSound;

        RadioMessage()
        {
            // Z_1 registers radio_z_1_eu and radio_z_1_nrf. This happens when the enum is first
            // used, which AVASounds forces in its static block.
            String name = "radio_" + name().toLowerCase(Locale.ROOT);
            this.euSound = AVASounds.register(name + "_eu");
            this.nrfSound = AVASounds.register(name + "_nrf");
        }

        public static RadioMessage of(RadioCategory category, int index)
        {
            // index must be 1 to 9 and category Z or X. NONE or an index of 10 makes valueOf throw
            // IllegalArgumentException.
            return valueOf(category.name() + "_" + index);
        }

        public Component getText()
        {
            return Component.m_237115_("ava.radio." + name().toLowerCase(Locale.ROOT));
        }

        public boolean noAudio()
        {
            return false;
        }

        /**
         * How many recorded variants each voice has: EU, then NRF.
         */
        public Pair<Integer, Integer> getMultiple()
        {
            return Pair.of(1, 1);
        }

        public SoundEvent getEUSound()
        {
            return euSound.get();
        }

        public SoundEvent getNRFSound()
        {
            return nrfSound.get();
        }
    }
}
