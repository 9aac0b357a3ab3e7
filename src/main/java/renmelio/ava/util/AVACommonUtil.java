package renmelio.ava.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.misc.AVADamageSource;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.cap.PlayerAction;

/**
 * Helpers used on both sides.
 */
public class AVACommonUtil
{
    private static final String EMPTY_TAG_KEY = "ava_empty";
    /**
     * The same id is used to find, remove and create the modifier, so each method can reach a
     * modifier the others made.
     */
    private static final UUID HEALTH_BOOST_ID = UUID.fromString("0e3c58b5-1f43-4b8a-9d51-7f0a7c2a6e14");

    /**
     * A tag marked empty, which readers skip.
     */
    public static CompoundTag emptyTag()
    {
        CompoundTag compound = new CompoundTag();
        compound.m_128379_(EMPTY_TAG_KEY, true);
        return compound;
    }

    public static boolean isEmptyTag(CompoundTag compound)
    {
        // A tag with no keys and a tag marked empty both count as empty.
        return compound.m_128456_() || compound.m_128471_(EMPTY_TAG_KEY);
    }

    /**
     * Sends the message to every player of the running server.
     */
    public static void broadcastSystemMessage(Component message)
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server running, nothing is sent.
        if (server != null)
            server.m_6846_().m_240416_(message, false);
    }

    public static IPlayerAction cap(Player player)
    {
        return PlayerAction.getCap(player);
    }

    public static <T, R> List<R> collect(Collection<T> collection, Function<T, R> function)
    {
        List<R> list = new ArrayList<>();
        for (T t : collection)
            list.add(function.apply(t));
        return list;
    }

    public static BlockPos minPos(BlockPos a, BlockPos b)
    {
        return new BlockPos(Math.min(a.m_123341_(), b.m_123341_()), Math.min(a.m_123342_(), b.m_123342_()), Math.min(a.m_123343_(), b.m_123343_()));
    }

    public static BlockPos maxPos(BlockPos a, BlockPos b)
    {
        return new BlockPos(Math.max(a.m_123341_(), b.m_123341_()), Math.max(a.m_123342_(), b.m_123342_()), Math.max(a.m_123343_(), b.m_123343_()));
    }

    /**
     * The value rounded half up to the given number of decimal places.
     */
    public static float round(float value, int places)
    {
        // Going through the float's string form rounds the digits as printed. 2.675f rounds to
        // 2.68, where its exact binary value would round to 2.67.
        return new java.math.BigDecimal(Float.toString(value)).setScale(places, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Pads a one-digit time part with a leading zero: "5" becomes "05".
     */
    public static String fillTenth(String part)
    {
        // Only the length is checked. An empty string becomes "0", and longer strings stay as they
        // are.
        return part.length() < 2 ? "0" + part : part;
    }

    /**
     * The whole number of blocks between the two.
     */
    public static int roundEntityDistance(Player player, Entity entity)
    {
        // The float distance is rounded half up, so 2.5 blocks counts as 3.
        return Math.round(player.m_20270_(entity));
    }

    /**
     * (current - from) / (to - from): 0 at from, 1 at to.
     */
    public static float percentageF(int from, int to, int current)
    {
        // Equal bounds give 1 rather than divide by zero. Values outside the range are not
        // clamped: from 10 to 20, a current of 15 gives 0.5 and 25 gives 1.5.
        return to == from ? 1 : (current - from) / (float) (to - from);
    }

    public static boolean similar(double a, double b)
    {
        // The tolerance is absolute, so it is as tight for large values as for small ones.
        return Math.abs(a - b) < 1.0E-4;
    }

    /**
     * "light_blue" or "LIGHT_BLUE" becomes "Light Blue".
     */
    public static String toDisplayString(String name)
    {
        StringBuilder builder = new StringBuilder();
        // Locale.ROOT keeps the lowercasing the same whatever the system locale is. Empty words
        // from repeated underscores are skipped, so "a__b" becomes "A B".
        for (String word : name.toLowerCase(Locale.ROOT).split("_"))
            if (!word.isEmpty())
                builder.append(builder.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return builder.toString();
    }

    public static ItemStack getHeldStack(LivingEntity entity)
    {
        return entity.m_21205_();
    }

    /**
     * The held gun; only call it where isAvailable is true.
     */
    public static AVAItemGun getGun(LivingEntity entity)
    {
        // Any other held item throws ClassCastException.
        return (AVAItemGun) getHeldStack(entity).m_41720_();
    }

    /**
     * Whether the player can use a gun now: alive, playing, and holding one.
     */
    public static boolean isAvailable(Player player)
    {
        return player.m_6084_() && !player.m_5833_() && getHeldStack(player).m_41720_() instanceof AVAItemGun;
    }

    /**
     * Whether every armour slot holds a piece of the mod's armour.
     */
    public static boolean isFullEquipped(LivingEntity entity)
    {
        // Only slots of the armour type are checked. The hands are ignored.
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && !(entity.m_6844_(slot).m_41720_() instanceof AVAArmours))
                return false;
        return true;
    }

    /**
     * On the server the motion is not kept for players, so this compares the position with the one
     * written at the end of the last tick.
     */
    public static boolean isMovingOnGroundServer(Player player)
    {
        CompoundTag compound = player.getPersistentData();
        double x = player.m_20185_() - compound.m_128459_("lastposx"), z = player.m_20189_() - compound.m_128459_("lastposz");
        // Only horizontal movement counts. A squared distance over 1.0E-4 means the player moved
        // more than 0.01 blocks.
        return player.m_20096_() && x * x + z * z > 1.0E-4;
    }

    /**
     * The footstep of the block the entity stands on; none in the air when onGround is asked.
     */
    @Nullable
    public static SoundEvent getStepSoundFor(LivingEntity entity, boolean onGround)
    {
        if (onGround && !entity.m_20096_())
            return null;
        // This is the block under the block the entity stands in.
        BlockState state = entity.f_19853_.m_8055_(entity.m_20183_().m_7495_());
        if (state.m_60795_())
            return null;
        Material material = state.m_60767_();
        if (material == Material.f_76279_)
            return AVASounds.FOOTSTEP_METAL.get();
        if (material == Material.f_76317_)
            return AVASounds.FOOTSTEP_SAND.get();
        if (material == Material.f_76311_)
            return AVASounds.FOOTSTEP_SNOW.get();
        // Any other material falls back to the stone footstep.
        return AVASounds.FOOTSTEP_STONE.get();
    }

    public static boolean isAVADamageSource(DamageSource source)
    {
        return source instanceof AVADamageSource.IAVAWeaponDamageSource;
    }

    public static boolean isReplaceable(BlockState state)
    {
        return state.m_60767_().m_76336_();
    }

    // Health boost: a max health modifier of the boost's amount

    @Nullable
    public static AttributeModifier getHealthBoostModifier(LivingEntity entity)
    {
        AttributeInstance health = entity.m_21051_(Attributes.f_22276_);
        return health == null ? null : health.m_22111_(HEALTH_BOOST_ID);
    }

    public static boolean hasHealthBoostModifier(LivingEntity entity)
    {
        return getHealthBoostModifier(entity) != null;
    }

    public static void removeHealthBoostModifier(LivingEntity entity)
    {
        AttributeInstance health = entity.m_21051_(Attributes.f_22276_);
        if (health != null)
            health.m_22120_(HEALTH_BOOST_ID);
    }

    public static AttributeModifier createHealthBoostModifier(int amount)
    {
        return new AttributeModifier(HEALTH_BOOST_ID, "AVA Health Boost", amount, AttributeModifier.Operation.ADDITION);
    }

    public static void applyHealthBoostModifier(LivingEntity entity, AttributeModifier modifier)
    {
        AttributeInstance health = entity.m_21051_(Attributes.f_22276_);
        if (health != null)
            health.m_22125_(modifier);
    }

    // Attack damage boost: each level adds a tenth of the weapon's damage to a player's hits

    public static float boostAttackDamage(@Nullable Entity attacker, float damage)
    {
        // Each level adds 10%: at level 3, a damage of 10 becomes 13. Attackers that are not
        // players keep the damage as it is.
        return attacker instanceof Player player ? damage * (1 + cap(player).getAttackDamageBoost() * 0.1F) : damage;
    }
}
