package renmelio.ava.misc.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.smart.SoldierEntity;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.util.data.DataTypes;

/**
 * Rounds of attack and defence: team A (EU) carries the charge from its spawn point to a site,
 * team B (NRF) and its bots defend. A round goes to A when the target is destroyed, and to B when
 * the charge is defused or the timer runs out. The first team to win the target number of rounds
 * wins the game.
 */
public class DemolishMode extends ScoredTeamMode
{
    private int aiCount;
    /**
     * The world origin until set.
     */
    private Vec3 c4Spawn = Vec3.f_82478_;
    /**
     * The bots and the charge of the current round; serializeNBT does not write them.
     */
    private final List<Entity> bots = new ArrayList<>();
    private ItemEntity c4;

    public DemolishMode(String name)
    {
        super(name);
    }

    public void init(int targetScore, String name, String objectiveName, int aiCount, Vec3 c4Spawn)
    {
        // The player limit is passed as 0.
        init(targetScore, name, objectiveName, 0);
        this.aiCount = aiCount;
        this.c4Spawn = c4Spawn;
    }

    public void setC4Spawn(Vec3 c4Spawn)
    {
        this.c4Spawn = c4Spawn;
    }

    public void setAiCount(int aiCount)
    {
        this.aiCount = aiCount;
    }

    @Override
    protected void start(ServerLevel world)
    {
        // The round scores are cleared before the first round starts.
        super.start(world);
        startRound(world);
    }

    private void startRound(ServerLevel world)
    {
        // The previous round's bots and charge are removed before new ones spawn.
        bots.forEach(Entity::m_146870_);
        bots.clear();
        if (c4 != null)
            c4.m_146870_();
        c4 = new ItemEntity(world, c4Spawn.f_82479_, c4Spawn.f_82480_, c4Spawn.f_82481_, new ItemStack(MiscItems.C4.get()));
        world.m_7967_(c4);
        for (int i = 0; i < aiCount; i++)
        {
            SoldierEntity bot = AVAEntities.NRF_SOLDIER.get().m_20615_(world);
            // A bot that fails to spawn or to find a place is dropped, so a round can have fewer
            // than aiCount bots.
            if (bot != null && AVAWeaponUtil.setEntityPosByTeamSpawn(bot, 5))
            {
                world.m_7967_(bot);
                bots.add(bot);
            }
        }
        // The timer restarts every round.
        if (getTimer() != null)
            getTimer().reset(world);
    }

    /**
     * Ends the round for the given reason, gives the round to its team and starts the next one,
     * or ends the game when that team has reached the target.
     */
    public void nextRound(Level world, DemolishEndReasons reason)
    {
        AVAScoreboardManager manager = AVACrossWorldData.getInstance().scoreboardManager;
        // Only a destroyed target goes to team A; a defused charge and a time-out both go to team
        // B.
        String winner = reason == DemolishEndReasons.TARGET_DESTROYED ? manager.teamA : manager.teamB;
        int score = getScore(winner) + 1;
        // Here a score counts rounds won, not kills.
        scores.put(winner, score);
        // On the deciding round the bots are removed and no new round starts; the charge is left
        // where it is.
        if (score >= targetScore)
        {
            running = false;
            bots.forEach(Entity::m_146870_);
            bots.clear();
        }
        else
            startRound((ServerLevel) world);
        SyncDataMessage.gamemode();
    }

    /**
     * Empty, so the kill totals from ScoredTeamMode.tick never overwrite the round counts.
     */
    @Override
    protected void updateScores(ServerLevel world, Map<String, Integer> kills) {}

    @Override
    protected void onTimeOut(ServerLevel world)
    {
        // A time-out gives the round to B rather than just stopping the game.
        nextRound(world, DemolishEndReasons.TIME_OUT);
    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag compound = super.serializeNBT();
        DataTypes.INT.write(compound, "aiCount", aiCount);
        DataTypes.DOUBLE.write(compound, "c4SpawnX", c4Spawn.f_82479_);
        DataTypes.DOUBLE.write(compound, "c4SpawnY", c4Spawn.f_82480_);
        DataTypes.DOUBLE.write(compound, "c4SpawnZ", c4Spawn.f_82481_);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag compound)
    {
        super.deserializeNBT(compound);
        aiCount = DataTypes.INT.read(compound, "aiCount");
        c4Spawn = new Vec3(DataTypes.DOUBLE.read(compound, "c4SpawnX"), DataTypes.DOUBLE.read(compound, "c4SpawnY"), DataTypes.DOUBLE.read(compound, "c4SpawnZ"));
    }

    @Override
    public String toString()
    {
        return getName() + "{running=" + running + ", targetScore=" + targetScore + ", aiCount=" + aiCount + ", c4Spawn=" + c4Spawn + ", scores=" + scores + ", timer=" + timerName + "@" + timerObjective + "}";
    }

    public enum DemolishEndReasons
    {
        TARGET_DESTROYED,
        CHARGE_DEFUSED,
        TIME_OUT
    }
}
