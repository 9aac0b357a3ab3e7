// Stand-in for the game (host): teams, objectives and scores.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard
{
    private final Map<String, Objective> objectives = new LinkedHashMap<>();
    private final Map<String, Map<Objective, Score>> playerScores = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** getObjective */
    public Objective m_83477_(String name) { return objectives.get(name); }

    /** getObjectives */
    public Collection<Objective> m_83466_() { return objectives.values(); }

    /** addObjective */
    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType)
    {
        if (objectives.containsKey(name))
            throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        // The render type argument is dropped here, unlike in the game.
        Objective objective = new Objective(this, name, criteria, displayName);
        objectives.put(name, objective);
        return objective;
    }

    /** hasPlayerScore */
    public boolean m_83461_(String player, Objective objective)
    {
        Map<Objective, Score> scores = playerScores.get(player);
        return scores != null && scores.containsKey(objective);
    }

    /** getOrCreatePlayerScore */
    public Score m_83471_(String player, Objective objective)
    {
        return playerScores.computeIfAbsent(player, key -> new LinkedHashMap<>()).computeIfAbsent(objective, key -> new Score(objective, player));
    }

    /** getPlayerScores: the scores kept in the objective */
    public Collection<Score> m_83498_(Objective objective)
    {
        // Lists scores in the order their holders first got any score. The game sorts them by
        // score.
        return playerScores.values().stream().filter(scores -> scores.containsKey(objective)).map(scores -> scores.get(objective)).toList();
    }

    /** getPlayerTeam */
    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    /** addPlayerTeam */
    public PlayerTeam m_83492_(String name)
    {
        if (teams.containsKey(name))
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(this, name);
        teams.put(name, team);
        return team;
    }

    /** getPlayerTeams */
    public Collection<PlayerTeam> m_83491_() { return teams.values(); }

    /** addPlayerToTeam */
    public boolean m_6546_(String player, PlayerTeam team)
    {
        PlayerTeam old = teamsByPlayer.put(player, team);
        if (old != null)
            old.m_6809_().remove(player);
        team.m_6809_().add(player);
        return true;
    }

    /** removePlayerFromTeam */
    public boolean m_83495_(String player)
    {
        PlayerTeam team = teamsByPlayer.remove(player);
        return team != null && team.m_6809_().remove(player);
    }

    /** getPlayersTeam */
    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }
}
