/*
 * Counts down in ticks and, on every change, writes the time left in whole seconds, rounded up, as
 * a scoreboard score. tick lowers the count while the timer is neither paused nor finished, and
 * reset refills it from the initial time; both then call store. The static tick drives a whole
 * list each call, and write and read carry all six fields of each timer through a ListTag.
 */
package renmelio.ava.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Objective;

import renmelio.ava.util.data.DataTypes;

/**
 * A countdown kept in a scoreboard objective: the score of the timer's name in its objective is
 * the time left in seconds. The initial time is in seconds too.
 */
public class Timer
{
    /**
     * The score holder whose score in the storage objective shows the time.
     */
    private final String name;
    private final String storage;
    /**
     * In seconds; setInitial does not touch ticksLeft, so a new value only takes effect at the
     * next reset.
     */
    private int initial;
    /**
     * Twenty ticks per second: an initial time of 30 starts at 600.
     */
    private int ticksLeft;
    private boolean paused;
    private boolean displaying;

    public Timer(String name, String storage, int initial)
    {
        this.name = name;
        this.storage = storage;
        this.initial = initial;
        this.ticksLeft = initial * 20;
    }

    private Timer(CompoundTag compound)
    {
        this(DataTypes.STRING.read(compound, "name"), DataTypes.STRING.read(compound, "storage"), DataTypes.INT.read(compound, "initial"));
        // The chained constructor first sets ticksLeft from the initial time; overwriting it with
        // the saved count lets a loaded timer resume where it stopped.
        ticksLeft = DataTypes.INT.read(compound, "ticksLeft");
        paused = DataTypes.BOOLEAN.read(compound, "paused");
        displaying = DataTypes.BOOLEAN.read(compound, "displaying");
    }

    public String getName()
    {
        return name;
    }

    /**
     * The name of the objective the time left is kept in.
     */
    public String getStorage()
    {
        return storage;
    }

    public int getInitial()
    {
        return initial;
    }

    public void setInitial(int initial)
    {
        this.initial = initial;
    }

    public boolean isPaused()
    {
        return paused;
    }

    public void setPaused(boolean paused)
    {
        this.paused = paused;
    }

    public boolean isDisplaying()
    {
        return displaying;
    }

    public void setDisplaying(boolean displaying)
    {
        this.displaying = displaying;
    }

    /**
     * Seconds left, rounded up.
     */
    public int getTimeLeft()
    {
        // 21 ticks gives (21 + 19) / 20 = 2 and 20 gives 1, so the score only reads 0 once the
        // count is over.
        return (ticksLeft + 19) / 20;
    }

    /**
     * Starts the countdown again from the initial time.
     */
    public void reset(Level world)
    {
        ticksLeft = initial * 20;
        store(world);
    }

    public void tick(Level world)
    {
        // Stopping at zero keeps ticksLeft from going negative and stops rewriting the score once
        // done.
        if (paused || ticksLeft <= 0)
            return;
        ticksLeft--;
        store(world);
    }

    private void store(Level world)
    {
        // With no objective of that name nothing is written, but the count itself still runs.
        Objective objective = world.m_6188_().m_83477_(storage);
        if (objective != null)
            world.m_6188_().m_83471_(name, objective).m_83402_(getTimeLeft());
    }

    public static void tick(Level world, List<Timer> timers)
    {
        timers.forEach(timer -> timer.tick(world));
    }

    public static ListTag write(List<Timer> timers)
    {
        ListTag list = new ListTag();
        for (Timer timer : timers)
        {
            CompoundTag compound = new CompoundTag();
            DataTypes.STRING.write(compound, "name", timer.name);
            DataTypes.STRING.write(compound, "storage", timer.storage);
            DataTypes.INT.write(compound, "initial", timer.initial);
            DataTypes.INT.write(compound, "ticksLeft", timer.ticksLeft);
            DataTypes.BOOLEAN.write(compound, "paused", timer.paused);
            DataTypes.BOOLEAN.write(compound, "displaying", timer.displaying);
            list.add(compound);
        }
        return list;
    }

    public static List<Timer> read(ListTag list)
    {
        List<Timer> timers = new ArrayList<>();
        for (Tag tag : list)
            timers.add(new Timer((CompoundTag) tag));
        return timers;
    }

    @Override
    public String toString()
    {
        return name + " (" + storage + "): " + getTimeLeft() + "/" + initial + "s" + (paused ? ", paused" : "") + (displaying ? ", displayed" : "");
    }
}
