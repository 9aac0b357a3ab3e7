// Stand-in for the game (host): the score of one holder in one objective.
package net.minecraft.world.scores;

public class Score
{
    private final Objective objective;
    private final String owner;
    /**
     * The game's setters also notify the scoreboard; these do not.
     */
    private int count;

    public Score(Objective objective, String owner)
    {
        this.objective = objective;
        this.owner = owner;
    }

    /** getScore */
    public int m_83400_() { return count; }

    /** setScore */
    public void m_83402_(int score) { count = score; }

    /** add */
    public void m_83393_(int amount) { count += amount; }

    /** getOwner */
    public String m_83405_() { return owner; }

    /** getObjective */
    public Objective m_83404_() { return objective; }
}
