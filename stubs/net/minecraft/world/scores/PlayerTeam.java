// Stand-in for the game (host): a named team with a display name and its members' names.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public class PlayerTeam extends Team
{
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private Component displayName;

    public PlayerTeam(Scoreboard scoreboard, String name)
    {
        this.scoreboard = scoreboard;
        this.name = name;
        // formatName returns the name unchanged; the game adds the team's prefix, suffix and
        // colour.
        this.displayName = Component.m_237113_(name);
    }

    @Override
    public String m_5758_() { return name; }

    /** getDisplayName */
    public Component m_83364_() { return displayName; }

    /** setDisplayName */
    public void m_83353_(Component name) { displayName = name; }

    @Override
    public Collection<String> m_6809_() { return players; }

    /** The member's name as the team shows it. */
    public Component formatName(Component name) { return name; }

    public Scoreboard getScoreboard() { return scoreboard; }
}
