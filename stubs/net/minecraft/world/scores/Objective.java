// Stand-in for the game (host): a scoreboard objective: a named column of scores.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Objective
{
    private final Scoreboard scoreboard;
    private final String name;
    private final ObjectiveCriteria criteria;
    private Component displayName;

    /**
     * Takes no render type, unlike the game's Objective, whose constructor also keeps one.
     */
    public Objective(Scoreboard scoreboard, String name, ObjectiveCriteria criteria, Component displayName)
    {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
        this.displayName = displayName;
    }

    /** getScoreboard */
    public Scoreboard m_83313_() { return scoreboard; }

    /** getName */
    public String m_83320_() { return name; }

    /** getCriteria */
    public ObjectiveCriteria m_83321_() { return criteria; }

    /** getDisplayName */
    public Component m_83322_() { return displayName; }
}
