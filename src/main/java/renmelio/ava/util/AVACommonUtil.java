package renmelio.ava.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.misc.cap.IPlayerAction;
import renmelio.ava.misc.cap.PlayerAction;

/**
 * Helpers used on both sides.
 */
public class AVACommonUtil
{
    private static final String EMPTY_TAG_KEY = "ava_empty";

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
        return compound.m_128456_() || compound.m_128471_(EMPTY_TAG_KEY);
    }

    /**
     * Sends the message to every player of the running server.
     */
    public static void broadcastSystemMessage(Component message)
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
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
        return new java.math.BigDecimal(Float.toString(value)).setScale(places, java.math.RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Pads a one-digit time part with a leading zero: "5" becomes "05".
     */
    public static String fillTenth(String part)
    {
        return part.length() < 2 ? "0" + part : part;
    }

    /**
     * The whole number of blocks between the two.
     */
    public static int roundEntityDistance(Player player, Entity entity)
    {
        return Math.round(player.m_20270_(entity));
    }

    /**
     * (current - from) / (to - from): 0 at from, 1 at to.
     */
    public static float percentageF(int from, int to, int current)
    {
        return to == from ? 1 : (current - from) / (float) (to - from);
    }

    public static boolean similar(double a, double b)
    {
        return Math.abs(a - b) < 1.0E-4;
    }

    /**
     * "light_blue" or "LIGHT_BLUE" becomes "Light Blue".
     */
    public static String toDisplayString(String name)
    {
        StringBuilder builder = new StringBuilder();
        for (String word : name.toLowerCase(Locale.ROOT).split("_"))
            if (!word.isEmpty())
                builder.append(builder.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        return builder.toString();
    }
}
