package renmelio.ava.items.miscs;

import net.minecraft.world.item.Item;

import renmelio.ava.misc.renderers.Animation;
import renmelio.ava.misc.renderers.Animations;
import renmelio.ava.misc.renderers.Perspective;

/**
 * A C4 charge. Held use plants it, which the client counts in its listener before asking the
 * server; the hands' poses while planting are below.
 */
public class C4Item extends Item
{
    /**
     * Ticks of held use; 40 is 2 seconds at 20 ticks a second.
     */
    public static final int PLANT_TIME = 40;
    public static final Perspective LEFT_HAND = new Perspective(-20, 10, 0, -0.21875F, 0.09375F, -0.0625F, 1, 1, 1);
    /**
     * Keyframes fall at 0, 20 and 40 ticks. The hand dips at half the plant time and ends in its
     * starting pose, so one cycle spans PLANT_TIME.
     */
    public static final Animations RIGHT_HAND = Animations.of()
            .append(Animation.of(0, new Perspective(-10, 0, 0, 0.21875F, 0.09375F, -0.0625F, 1, 1, 1)))
            .append(Animation.of(PLANT_TIME / 2, new Perspective(-40, 0, 0, 0.1875F, 0.03125F, -0.09375F, 1, 1, 1)))
            .append(Animation.of(PLANT_TIME, new Perspective(-10, 0, 0, 0.21875F, 0.09375F, -0.0625F, 1, 1, 1)));

    public C4Item(Properties properties)
    {
        super(properties.m_41487_(1));
    }
}
