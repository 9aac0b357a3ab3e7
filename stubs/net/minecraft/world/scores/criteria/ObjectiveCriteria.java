// Stand-in for the game (host): what drives the scores of an objective.
package net.minecraft.world.scores.criteria;

public class ObjectiveCriteria
{
    /** DUMMY: scores only change when set */
    public static final ObjectiveCriteria f_83588_ = new ObjectiveCriteria("dummy");
    private final String name;

    public ObjectiveCriteria(String name)
    {
        this.name = name;
    }

    /** getName */
    public String m_83620_() { return name; }

    public enum RenderType
    {
        INTEGER, HEARTS
    }
}
