package renmelio.ava.misc.renderers;

import java.util.ArrayList;

/**
 * Frames indexed by tick. Appending a keyframe fills the ticks since the last keyframe by
 * blending toward it; a keyframe at a tick already filled keeps that frame and only becomes the
 * start of the next blend.
 */
public class Animations extends ArrayList<Animation>
{
    /**
     * Shared by every arm without frames; never append to it.
     */
    public static final Animations EMPTY = new Animations();
    private Perspective lastKey;

    public static Animations of()
    {
        return new Animations();
    }

    public Animations append(Animation animation)
    {
        // -1 while the list is empty.
        int lastTick = size() - 1;
        if (lastKey == null)
            for (int tick = 0; tick <= animation.tick; tick++)
                add(Animation.of(tick, animation.target));
        else
            for (int tick = lastTick + 1; tick <= animation.tick; tick++)
                add(Animation.of(tick, lastKey.getPerspectivePartial(animation.target, (tick - lastTick) / (float) (animation.tick - lastTick))));
        lastKey = animation.target;
        return this;
    }
}
