package renmelio.ava.misc.renderers;

/**
 * A keyframe: the pose to reach at a tick.
 */
public class Animation
{
    /**
     * Counted from the start of the animation, 0 being the first frame.
     */
    public final int tick;
    public final Perspective target;

    private Animation(int tick, Perspective target)
    {
        this.tick = tick;
        this.target = target;
    }

    public static Animation of(int tick, Perspective target)
    {
        return new Animation(tick, target);
    }
}
