/*
 * Holds mod-wide game settings (crosshair, friendly fire, glass breaking, kit drop chance, recoil
 * refund type), the timer list, the play mode and the scoreboard manager as one SavedData stored
 * as "ava_data" in the data storage of the level from server.m_129783_(). While a server is
 * running, getInstance returns that server copy and loads it lazily through init; otherwise it
 * returns one process-wide instance with default values. load and m_7176_ use the same keys, so a
 * tag written by one can be read by the other. tick advances timers and the scoreboard only when
 * the level's m_5776_() is false.
 */
package renmelio.ava.misc.cap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

import renmelio.ava.misc.Timer;
import renmelio.ava.misc.commands.PlayTypeCommand;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.scoreboard.AVAScoreboardManager;
import renmelio.ava.util.AVACommonUtil;
import renmelio.ava.util.data.DataTypes;

public class AVACrossWorldData extends SavedData
{
    /**
     * Used only while no server is running; created once with defaults and then reused.
     */
    private static AVACrossWorldData INSTANCE;
    /**
     * init sets this even when it found no server, and only clearServerInstance resets it.
     */
    private static boolean SERVER_INITIALIZED = false;
    /**
     * Not cleared by clearServerInstance; only the next init call replaces it.
     */
    private static AVACrossWorldData SERVER_INSTANCE;
    public boolean shouldRenderCrosshair = true;
    public boolean friendlyFire = true;
    public boolean reducedFriendlyFire = true;
    public boolean doGlassBreak = true;
    public float mobDropsKitsChance = 0.2F;
    public final List<Timer> timers = new ArrayList<>();
    /**
     * EXPONENTIAL is also what load falls back to when the stored name cannot be parsed.
     */
    public RecoilRefundTypeCommand.RefundType recoilRefundType = RecoilRefundTypeCommand.RefundType.EXPONENTIAL;
    public final PlayTypeCommand.PlayMode playMode = new PlayTypeCommand.PlayMode();
    public final AVAScoreboardManager scoreboardManager = new AVAScoreboardManager();

    public AVACrossWorldData() {}

    /**
     * The level argument is not used; it exists only to fit the default factory passed in init.
     */
    public AVACrossWorldData(Level world) {}

    /**
     * Used as the loading factory in init, so stored data is always read with client set to false.
     */
    public AVACrossWorldData(CompoundTag compound)
    {
        this.load(compound, false);
    }

    public void load(CompoundTag compound, boolean client)
    {
        // An empty tag leaves every field at its current value instead of reading anything.
        if (AVACommonUtil.isEmptyTag(compound))
            return;
        this.shouldRenderCrosshair = DataTypes.BOOLEAN.read(compound, "shouldRenderCrosshair");
        this.friendlyFire = DataTypes.BOOLEAN.read(compound, "friendlyFire");
        this.reducedFriendlyFire = DataTypes.BOOLEAN.read(compound, "reducedFriendlyFire");
        this.doGlassBreak = DataTypes.BOOLEAN.read(compound, "doGlassBreak");
        this.mobDropsKitsChance = DataTypes.FLOAT.read(compound, "mobDropsKitsChance");
        // Clearing first makes a reload replace the timer list rather than append to it.
        this.timers.clear();
        // 10 is the NBT compound tag type id, so the list is read as a list of compound entries.
        this.timers.addAll(Timer.read(compound.m_128437_("timers", 10)));
        try
        {
            // valueOf throws for a name that matches no RefundType constant, and the catch then
            // restores EXPONENTIAL.
            this.recoilRefundType = RecoilRefundTypeCommand.RefundType.valueOf(compound.m_128461_("recoilRefundType"));
        }
        catch (Exception ignore)
        {
            this.recoilRefundType = RecoilRefundTypeCommand.RefundType.EXPONENTIAL;
        }
        this.playMode.deserializeNBT(compound.m_128469_("playMode"));
        this.scoreboardManager.deserializeNBT(compound.m_128469_("scoreboard"));
    }

    public Timer getTimer(String name, String objective)
    {
        // A linear scan: when several timers share both name and storage, the first in list order
        // wins, and null is returned if none match.
        return this.timers.stream().filter(timer -> timer.getName().equals(name) && timer.getStorage().equals(objective)).findFirst().orElse(null);
    }

    public Timer getDisplayTimer()
    {
        // Returns the first timer in list order that reports isDisplaying, or null.
        return this.timers.stream().filter(Timer::isDisplaying).findFirst().orElse(null);
    }

    @Override
    public boolean m_77764_()
    {
        return true;
    }

    public void tick(Level world)
    {
        // The scoreboard call casts the level to ServerLevel, so it runs only on this branch.
        if (!world.m_5776_())
        {
            Timer.tick(world, this.timers);
            this.scoreboardManager.tick((ServerLevel) world);
        }
    }

    public static void init()
    {
        // When no server is running, SERVER_INSTANCE keeps its previous value, but the flag below
        // is still set.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null)
        {
            ServerLevel world = server.m_129783_();
            // Passes a tag-reading factory and a default factory, and keeps whichever instance the
            // storage returns under "ava_data".
            SERVER_INSTANCE = world.m_8895_().m_164861_(AVACrossWorldData::new, () -> new AVACrossWorldData(world), "ava_data");
        }
        SERVER_INITIALIZED = true;
    }

    public static AVACrossWorldData getInstance()
    {
        // With no server running, callers share one local instance that is never saved.
        if (ServerLifecycleHooks.getCurrentServer() == null)
        {
            if (INSTANCE == null)
                INSTANCE = new AVACrossWorldData();
            return INSTANCE;
        }
        else
        {
            // Loads lazily on the first call for a server; after clearServerInstance, the next
            // call runs init again against the current server's storage.
            if (!SERVER_INITIALIZED)
                init();
            return SERVER_INSTANCE;
        }
    }

    public static void clearServerInstance()
    {
        // Only resets the flag; the old SERVER_INSTANCE is still the object in use until the next
        // getInstance call replaces it.
        SERVER_INITIALIZED = false;
    }

    /**
     * Writes every field under the keys load reads. If any write throws, the partly filled tag is
     * dropped and a new empty tag is returned, which load then ignores.
     */
    public CompoundTag m_7176_(CompoundTag compound)
    {
        try
        {
            DataTypes.BOOLEAN.write(compound, "shouldRenderCrosshair", this.shouldRenderCrosshair);
            DataTypes.BOOLEAN.write(compound, "friendlyFire", this.friendlyFire);
            DataTypes.BOOLEAN.write(compound, "reducedFriendlyFire", this.reducedFriendlyFire);
            DataTypes.BOOLEAN.write(compound, "doGlassBreak", this.doGlassBreak);
            DataTypes.FLOAT.write(compound, "mobDropsKitsChance", this.mobDropsKitsChance);
            compound.m_128359_("recoilRefundType", this.recoilRefundType.toString());
            compound.m_128365_("timers", Timer.write(this.timers));
            compound.m_128365_("playMode", this.playMode.serializeNBT());
            compound.m_128365_("scoreboard", this.scoreboardManager.serializeNBT());
            return compound;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return AVACommonUtil.emptyTag();
        }
    }

    /**
     * The world argument is unused; each call fills a new CompoundTag, so the caller gets its own
     * tag, and any failure gives an empty tag.
     */
    public CompoundTag saveToClient(ServerLevel world)
    {
        try
        {
            return this.m_7176_(new CompoundTag());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return AVACommonUtil.emptyTag();
        }
    }
}
