/*
 * Adds per-team scores to the timed mode, recomputed each tick from the players' stats. tick
 * groups each listed player's stat score by team name. updateScores then stores the totals for the
 * manager's two teams, stopping the game when one reaches targetScore and sending a sync on each
 * change, and only then does the base tick check the timer. init and every start clear the scores,
 * which are saved with targetScore and maxPlayers.
 */
package renmelio.ava.misc.scoreboard;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.util.data.DataTypes;

/**
 * Two teams (the scoreboard manager's team A and team B) play for a target score. Here a team's
 * score is the sum of its members' kills; the first team to reach the target ends the game, as
 * does the timer running out.
 */
public class ScoredTeamMode extends GameMode
{
    /**
     * Keyed by team name; a team with no entry counts as 0 through getScore.
     */
    protected final Map<String, Integer> scores = new HashMap<>();
    protected int targetScore = 1;
    protected int maxPlayers = 1;

    public ScoredTeamMode(String name)
    {
        super(name);
    }

    /**
     * Sets the target, the player limit and the timer and drops old scores, but does not start the
     * mode.
     */
    public void init(int targetScore, String name, String objectiveName, int maxPlayers)
    {
        this.targetScore = targetScore;
        this.maxPlayers = maxPlayers;
        setTimer(name, objectiveName);
        scores.clear();
    }

    @Override
    protected boolean canRun()
    {
        return true;
    }

    @Override
    protected void start(ServerLevel world)
    {
        scores.clear();
    }

    public int getScore(String team)
    {
        return scores.getOrDefault(team, 0);
    }

    public int getTargetScore()
    {
        return targetScore;
    }

    public void setTargetScore(int targetScore)
    {
        this.targetScore = targetScore;
    }

    public PlayerTeam getTeamA(Level world)
    {
        return world.m_6188_().m_83489_(AVACrossWorldData.getInstance().scoreboardManager.teamA);
    }

    public PlayerTeam getTeamB(Level world)
    {
        return world.m_6188_().m_83489_(AVACrossWorldData.getInstance().scoreboardManager.teamB);
    }

    @Override
    public void tick(ServerLevel world)
    {
        if (!running)
            return;
        AVAScoreboardManager manager = AVACrossWorldData.getInstance().scoreboardManager;
        Map<String, Integer> kills = new HashMap<>();
        // Players without a team are skipped; other teams are summed too, but updateScores reads
        // only the two manager teams.
        for (ServerPlayer player : world.m_7654_().m_6846_().m_11314_())
            if (player.m_5647_() != null)
                kills.merge(player.m_5647_().m_5758_(), manager.getPlayerStat(player).getScore(), Integer::sum);
        // Scores come first so a reached target stops the game before the timer check; with
        // running false the base tick skips onTimeOut.
        updateScores(world, kills);
        super.tick(world);
    }

    protected void updateScores(ServerLevel world, Map<String, Integer> kills)
    {
        for (String team : new String[]{AVACrossWorldData.getInstance().scoreboardManager.teamA, AVACrossWorldData.getInstance().scoreboardManager.teamB})
        {
            int score = kills.getOrDefault(team, 0);
            // Only a changed total is stored and synced. Example: target 30, team A stored at 29
            // and now 30 kills: 30 is stored, running turns false, a sync goes out.
            if (score != getScore(team))
            {
                scores.put(team, score);
                if (score >= targetScore)
                    running = false;
                SyncDataMessage.gamemode();
            }
        }
    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag compound = super.serializeNBT();
        DataTypes.INT.write(compound, "targetScore", targetScore);
        DataTypes.INT.write(compound, "maxPlayers", maxPlayers);
        CompoundTag scores = new CompoundTag();
        this.scores.forEach((team, score) -> DataTypes.INT.write(scores, team, score));
        // Each team's score is an int under the team's name inside this nested tag.
        compound.m_128365_("scores", scores);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag compound)
    {
        super.deserializeNBT(compound);
        targetScore = DataTypes.INT.read(compound, "targetScore");
        maxPlayers = DataTypes.INT.read(compound, "maxPlayers");
        // Cleared first so teams missing from the tag keep no old totals.
        scores.clear();
        CompoundTag scores = compound.m_128469_("scores");
        for (String team : scores.m_128431_())
            this.scores.put(team, DataTypes.INT.read(scores, team));
    }

    @Override
    public String toString()
    {
        return getName() + "{running=" + running + ", targetScore=" + targetScore + ", maxPlayers=" + maxPlayers + ", scores=" + scores + ", timer=" + timerName + "@" + timerObjective + "}";
    }
}
