/*
 * Holds a mode's name, a running flag and the name and objective of the timer it watches.
 * setRunning starts the mode only if canRun allows, resetting the timer and calling start. tick
 * then calls onTimeOut once the timer's time is up, which here just clears running. The flag and
 * both timer names round-trip through an NBT tag under fixed keys.
 */
package renmelio.ava.misc.scoreboard;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;

import renmelio.ava.misc.Timer;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.util.data.DataTypes;

/**
 * A way to play. The plain mode is the vanilla game, which has nothing to run; the modes built on
 * it run a game with a timer that ends each round when it runs out.
 */
public class GameMode
{
    private final String name;
    protected boolean running;
    /**
     * Set together with timerObjective by setTimer; the pair is what getTimer looks the timer up
     * by.
     */
    protected String timerName = "";
    protected String timerObjective = "";

    public GameMode(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isRunning()
    {
        return running;
    }

    /**
     * Returns whether the mode runs afterwards. Starting resets the mode's timer.
     */
    public boolean setRunning(ServerLevel world, boolean running)
    {
        // Base canRun returns false, so for the plain mode setRunning(world, true) returns false
        // and neither the timer reset nor start happens.
        this.running = running && canRun();
        if (this.running)
        {
            // The lookup may give null; the mode then runs with no timer and tick never times it
            // out.
            Timer timer = getTimer();
            if (timer != null)
                timer.reset(world);
            start(world);
        }
        return this.running;
    }

    protected boolean canRun()
    {
        return false;
    }

    protected void start(ServerLevel world) {}

    public void setTimer(String name, String objectiveName)
    {
        timerName = name;
        timerObjective = objectiveName;
    }

    protected Timer getTimer()
    {
        return AVACrossWorldData.getInstance().getTimer(timerName, timerObjective);
    }

    public void tick(ServerLevel world)
    {
        Timer timer = getTimer();
        // Checked only while running, so a stopped mode whose timer has expired is not timed out
        // again.
        if (running && timer != null && timer.getTimeLeft() <= 0)
            onTimeOut(world);
    }

    protected void onTimeOut(ServerLevel world)
    {
        running = false;
    }

    public CompoundTag serializeNBT()
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.BOOLEAN.write(compound, "running", running);
        DataTypes.STRING.write(compound, "timerName", timerName);
        DataTypes.STRING.write(compound, "timerObjective", timerObjective);
        return compound;
    }

    public void deserializeNBT(CompoundTag compound)
    {
        running = DataTypes.BOOLEAN.read(compound, "running");
        timerName = DataTypes.STRING.read(compound, "timerName");
        timerObjective = DataTypes.STRING.read(compound, "timerObjective");
    }

    @Override
    public String toString()
    {
        return name + "{running=" + running + ", timer=" + timerName + "@" + timerObjective + "}";
    }
}
