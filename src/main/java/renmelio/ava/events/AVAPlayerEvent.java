/*
 * Reacts to player and living-entity events on the Forge event bus to keep the mod's player data
 * and client copies in step. Logging in, changing dimension and respawning push saved data to the
 * player's client through the static sync helpers at the bottom. Cloning copies boosts and armour
 * from the old player capability to the new one. Each player tick runs parachute, sprint-cancel,
 * step-sound, recoil and health-boost upkeep. Deaths and weapon hits feed the shared scoreboard in
 * AVACrossWorldData and send LivingDamageMessage packets.
 */
package renmelio.ava.events;

import java.util.Collection;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.kits.AmmoKitEntity;
import renmelio.ava.entities.smart.SidedSmartAIEntity;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.AVADamageSource;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.ArmourValueChangeMessage;
import renmelio.ava.misc.packets.LivingDamageMessage;
import renmelio.ava.misc.packets.SyncCapabilityDataMessage;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.misc.packets.SyncGunStatsMessage;
import renmelio.ava.misc.packets.SyncServerConfigMessage;
import renmelio.ava.misc.packets.SyncWorldDataMessage;
import renmelio.ava.misc.packets.UpdateScoreboardMapMessage;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

@Mod.EventBusSubscriber(modid = "ava")
public class AVAPlayerEvent
{
    /**
     * Sends world, gun-stat and player data first, then the server config and the scoreboard map.
     * Only ServerPlayer instances get them.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player)
        {
            syncCrossWorldCapWithClient(player);
            syncWorldCapWithClient(player);
            syncGunStatsWithClient(player);
            syncPlayerCapWithClient(player);

            AVAPackets.INSTANCE.sendTo(new SyncServerConfigMessage(), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
            AVAPackets.INSTANCE.sendTo(new UpdateScoreboardMapMessage(), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    /**
     * Only the player capability and the world data are resent here. The world data is built from
     * the level the player is now in.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer player && player.f_19853_ instanceof ServerLevel world)
        {
            syncPlayerCapWithClient(player);
            syncWorldCapWithClient(player);
        }
    }

    /**
     * Same two syncs as a dimension change, in the opposite order, and only for a ServerPlayer
     * whose m_5776_() is false.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event)
    {
        if (event.getEntity() instanceof ServerPlayer && !event.getEntity().m_20193_().m_5776_())
        {
            syncWorldCapWithClient((ServerPlayer) event.getEntity());
            syncPlayerCapWithClient((ServerPlayer) event.getEntity());
        }
    }

    /**
     * Runs for both respawn and dimension-return clones. Only the attack damage boost, health
     * boost and armour value carry over, so any other PlayerAction field starts fresh on the new
     * player.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event)
    {
        // The original's capabilities must be revived before PlayerAction.getCap can read them,
        // and they are invalidated again once the old values have been taken.
        event.getOriginal().reviveCaps();
        IPlayerAction oldCap = PlayerAction.getCap(event.getOriginal());
        event.getOriginal().invalidateCaps();
        IPlayerAction newCap = PlayerAction.getCap(event.getEntity());
        newCap.setAttackDamageBoost(oldCap.getAttackDamageBoost());
        newCap.setHealthBoost(oldCap.getHealthBoost());
        // setArmourValue takes the new entity as well as the value, unlike the two boost setters.
        newCap.setArmourValue(event.getEntity(), oldCap.getArmourValue());
    }

    /**
     * Keeps KNOCKBACK_RESISTANCE_MODIFIER on a player exactly while AVACommonUtil.isFullEquipped
     * holds. It runs after every equipment change, so taking off one piece removes it.
     */
    @SubscribeEvent
    public static void onArmourChanged(LivingEquipmentChangeEvent event)
    {
        LivingEntity entity = event.getEntity();
        if (entity instanceof Player)
        {
            AttributeInstance knockbackResistance = entity.m_21051_(Attributes.f_22278_);
            if (knockbackResistance != null)
            {
                // Checking first keeps the modifier from being added twice or removed when absent.
                boolean hasModifier = knockbackResistance.m_22109_(AVAConstants.KNOCKBACK_RESISTANCE_MODIFIER);
                if (AVACommonUtil.isFullEquipped(entity))
                {
                    if (!hasModifier)
                    {
                        knockbackResistance.m_22118_(AVAConstants.KNOCKBACK_RESISTANCE_MODIFIER);
                    }
                }
                else
                {
                    if (hasModifier)
                    {
                        knockbackResistance.m_22130_(AVAConstants.KNOCKBACK_RESISTANCE_MODIFIER);
                    }
                }
            }
        }
    }

    /**
     * Runs for both sides. Parts guarded by m_5776_() or f_46443_ run only when those return
     * false.
     */
    @SuppressWarnings("ConstantConditions")
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;
        // Returning on START limits the work to one pass per tick, in the END phase. Players whose
        // m_6084_() is false are skipped.
        if (event.phase == TickEvent.Phase.START || player == null || !player.m_6084_())
            return;
        CompoundTag compound = player.getPersistentData();

        // Counts consecutive ticks with m_20096_() false and resets to 0 as soon as it returns
        // true. For example, three such ticks in a row store 3.
        compound.m_128405_("airborne", player.m_20096_() ? 0 : compound.m_128451_("airborne") + 1);
        IPlayerAction capability = AVACommonUtil.cap(player);
        if (!player.f_19853_.m_5776_())
        {
            AttributeInstance attribute = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());

            boolean usingParachute = capability.getUsingParachute();
            if (usingParachute)
            {
                // damp the accumulated fall distance while gliding
                player.f_19789_ /= 1.15F;
                // Both steps run every tick the parachute is in use. For example, 10.0 becomes
                // about 8.70 after the division and about 7.45 after the subtraction.
                player.f_19789_ -= 1.25F;
            }

            // When m_20096_() returns true, the parachute flag is cleared and the slow-falling
            // modifier removed. Otherwise the modifier is added if the parachute is in use and it
            // is not yet present.
            if (player.m_20096_())
            {
                if (usingParachute)
                {
                    capability.setIsUsingParachute(player, false);
                    if (attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER))
                        attribute.m_22130_(AVAConstants.SLOW_FALLING_MODIFIER);
                }
            }
            else
            {
                if (!attribute.m_22109_(AVAConstants.SLOW_FALLING_MODIFIER) && usingParachute)
                    attribute.m_22118_(AVAConstants.SLOW_FALLING_MODIFIER);
            }
        }
        ItemStack stack = AVACommonUtil.getHeldStack(player);
        // m_6858_(false) is called whenever m_20142_() is true while the held stack is aiming, in
        // aim progress, drawing, or has a non-zero client-side reload progress.
        if (AVACommonUtil.isAvailable(player))
        {
            if ((AVAWeaponUtil.isWeaponAiming(stack) || AVAWeaponUtil.isWeaponInAimProgress(stack)) && player.m_20142_())
            {
                player.m_6858_(false);
            }
            if ((GunStatusClientManager.INSTANCE.getProgressFor(stack, "reload", true) != 0 || AVAWeaponUtil.isWeaponDrawing(stack)) && player.m_20142_())
            {
                player.m_6858_(false);
            }
        }
        Level world = player.f_19853_;
        if (AVACommonUtil.isFullEquipped(player) && !world.f_46443_)
        {
            // The cooldown drops every tick while fully equipped, even when standing still. It can
            // go below zero, so the first moving tick after a pause plays a step sound at once.
            capability.setStepSoundCooldown(capability.getStepSoundCooldown() - 1);
            if (AVACommonUtil.isMovingOnGroundServer(player) && !player.m_6144_())
            {
                if (capability.getStepSoundCooldown() <= 0)
                {
                    SoundEvent sound = AVACommonUtil.getStepSoundFor(player, true);
                    if (sound != null)
                    {
                        AVAWeaponUtil.playAttenuableSoundToClientMoving(sound, player, 1.3F);
                        // After a sound the next one is due in 5 ticks if m_20142_() is true, else
                        // 8. For example, walking from 8 plays again on the eighth tick. If
                        // getStepSoundFor returns null the cooldown stays at or below zero and is
                        // tried again next tick.
                        capability.setStepSoundCooldown(player.m_20142_() ? 5 : 8);
                    }
                }
            }
        }

        if (!world.f_46443_)
            AVAWeaponUtil.calculateRecoilRotations(player, capability, stack);

        // Each health-boost level is worth 3. For example, level 2 gives 6.
        int healthBoost = capability.getHealthBoost() * 3;
        if (!player.f_19853_.m_5776_())
        {
            boolean shouldApply = false;
            // A modifier whose amount differs from the target is removed and rebuilt. For example,
            // an amount of 4 against a target of 6 is replaced by 6. With no modifier and a target
            // of 0, nothing is added. A matching modifier is left alone.
            if (AVACommonUtil.hasHealthBoostModifier(player) && Objects.requireNonNull(AVACommonUtil.getHealthBoostModifier(player)).m_22218_() != healthBoost)
            {
                AVACommonUtil.removeHealthBoostModifier(player);
                shouldApply = true;
            }
            else if (!AVACommonUtil.hasHealthBoostModifier(player) && healthBoost != 0)
                shouldApply = true;
            if (shouldApply)
                AVACommonUtil.applyHealthBoostModifier(player, AVACommonUtil.createHealthBoostModifier(healthBoost));
        }

        // These are written last, so earlier steps in this method still see the values saved on
        // the previous tick.
        DataTypes.DOUBLE.write(compound, "lastposx", player.m_20185_());
        DataTypes.DOUBLE.write(compound, "lastposy", player.m_20186_());
        DataTypes.DOUBLE.write(compound, "lastposz", player.m_20189_());
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event)
    {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        Entity attacker = source.m_7639_();
        // Broadcast to every client with type DEATH. The weapon is sent only for sources that pass
        // isAVADamageSource, and is null otherwise.
        if (attacker instanceof LivingEntity && (source instanceof AVADamageSource.IAVAWeaponDamageSource))
            AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new LivingDamageMessage(attacker.m_19879_(), LivingDamageMessage.DEATH, AVACommonUtil.isAVADamageSource(source) ? ((AVADamageSource.IAVAWeaponDamageSource) source).getWeapon() : null, target.m_19879_()));
        // Everything below skips SOURCE_SYSTEM_REMOVE deaths and runs only when m_5776_() is
        // false. The DEATH broadcast above still runs for them.
        if (!target.f_19853_.m_5776_() && source != AVADamageSource.SOURCE_SYSTEM_REMOVE)
        {
            AVACrossWorldData data = AVACrossWorldData.getInstance();
            boolean isTargetPlayer = target instanceof Player;
            if (isTargetPlayer)
            {
                IPlayerAction cap = PlayerAction.getCap((Player) target);
                cap.setIsUsingParachute((Player) target, false);
            }
            // A mob leaves an ammo kit where it died, with the chance set by command.
            else if (target instanceof Mob && target.m_217043_().m_188501_() < data.mobDropsKitsChance)
                target.f_19853_.m_7967_(new AmmoKitEntity(AVAEntities.AMMO_KIT.get(), target.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_()));
            // This reads as isTargetPlayer || (SidedSmartAIEntity && competitive). Outside
            // competitive mode, only player deaths count, and same-side checks are skipped.
            if (isTargetPlayer || target instanceof SidedSmartAIEntity && AVAServerConfig.isCompetitiveModeActivated())
            {
                if (!AVAServerConfig.isCompetitiveModeActivated() || !AVAWeaponUtil.isSameSide(attacker, target))
                {
                    boolean changed = false;
                    // A self-kill gives no score but still records a death. For example, a player
                    // killing another player adds 1 score and 1 death, then syncs once.
                    if (attacker instanceof Player player && attacker != target)
                    {
                        data.scoreboardManager.getPlayerStat(player).addScore(1);
                        changed = true;
                    }
                    if (isTargetPlayer)
                    {
                        data.scoreboardManager.getPlayerStat((Player) target).addDeath();
                        changed = true;
                    }
                    if (changed)
                        SyncDataMessage.scoreboardScore();
                }
            }
        }
    }

    /**
     * Handles any living entity, not only players, but only for weapon damage sources.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingDamageEvent event)
    {
        LivingEntity target = event.getEntity();
        if (event.getSource() instanceof AVADamageSource.IAVAWeaponDamageSource)
        {
            Entity attacker = event.getSource().m_7639_();
            if (target instanceof ServerPlayer player && attacker != null)
            {
                // Only the damaged ServerPlayer is told, with type HURT and -1 in place of a
                // target id.
                AVAPackets.INSTANCE.sendTo(new LivingDamageMessage(attacker.m_19879_(), LivingDamageMessage.HURT, null, -1), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
            }
            if (attacker instanceof Player player)
                if ((target instanceof Player || target instanceof SidedSmartAIEntity && AVAServerConfig.isCompetitiveModeActivated()) && attacker != target)
                    if (!AVAServerConfig.isCompetitiveModeActivated() || !AVAWeaponUtil.isSameSide(player, target))
                    {
                        // The damage credited is capped at target.m_21223_(). For example, a
                        // 10-point hit when that returns 4 adds 4. Every counted hit syncs the
                        // scoreboard at once.
                        AVACrossWorldData.getInstance().scoreboardManager.getPlayerStat(player).addDamage(Math.min(target.m_21223_(), event.getAmount()));
                        SyncDataMessage.scoreboardScore();
                    }
        }
    }

    @Deprecated
    public static void syncWorldCapWithClient(ServerPlayer player)
    {
        AVAPackets.INSTANCE.sendTo(new SyncWorldDataMessage(player.m_9236_()), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
    }

    @Deprecated
    public static void syncWorldCapWithClients(ServerLevel world)
    {
        syncWorldCapWithClients(world.m_6907_(), world);
    }

    /**
     * The world data is saved once and the same tag is sent to each player in the collection. An
     * empty collection sends nothing.
     */
    @Deprecated
    public static void syncWorldCapWithClients(Collection<ServerPlayer> players, ServerLevel world)
    {
        CompoundTag compound = AVAWorldData.getInstance(world).saveToClient(world);
        players.forEach(player -> AVAPackets.INSTANCE.sendTo(new SyncWorldDataMessage(compound), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT));
    }

    @Deprecated
    public static void syncCrossWorldCapWithClient(ServerPlayer player)
    {
        AVAPackets.INSTANCE.sendTo(new SyncCapabilityDataMessage(), player.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
    }

    @Deprecated
    public static void syncGunStatsWithClient(ServerPlayer player)
    {
        AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncGunStatsMessage());
    }

    @Deprecated
    public static void syncCrossWorldCapWithClients()
    {
        // The cross-world data is saved using the level from the current server's m_129783_() and
        // broadcast to every client.
        AVAPackets.INSTANCE.send(PacketDistributor.ALL.noArg(), new SyncCapabilityDataMessage(AVACrossWorldData.getInstance().saveToClient(ServerLifecycleHooks.getCurrentServer().m_129783_())));
    }

    @Deprecated
    public static void syncPlayerCapWithClient(ServerPlayer player)
    {
        // Sends only the armour value from the player capability, and only to that player.
        AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ArmourValueChangeMessage(PlayerAction.getCap(player).getArmourValue()));
    }
}
