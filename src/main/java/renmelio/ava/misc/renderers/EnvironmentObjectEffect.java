package renmelio.ava.misc.renderers;

import java.awt.Color;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A mark drawn on a block face, such as a bullet hole or blood, that fades after a while.
 */
public class EnvironmentObjectEffect
{
    /**
     * 600 ticks.
     */
    public static final int LIFE = 600;
    protected final BlockPos pos;
    protected final Vec3 vec;
    protected final Direction direction;
    protected final boolean fade;
    /**
     * Subclasses may set their own starting life.
     */
    protected int life = LIFE;
    /**
     * Null until set; the renderer then draws black.
     */
    private Color colour;

    public EnvironmentObjectEffect(BlockHitResult result, boolean fade)
    {
        this(result.m_82425_(), result.m_82450_(), result.m_82434_(), fade);
    }

    public EnvironmentObjectEffect(BlockPos pos, Vec3 vec, Direction direction, boolean fade)
    {
        this.pos = pos;
        this.vec = vec;
        this.direction = direction;
        this.fade = fade;
    }

    public EnvironmentObjectEffect setColour(Color colour)
    {
        this.colour = colour;
        return this;
    }

    public Color getColour()
    {
        return colour;
    }

    public BlockPos getPos()
    {
        return pos;
    }

    public Vec3 getVec()
    {
        return vec;
    }

    public Direction getDirection()
    {
        return direction;
    }

    /**
     * How much of its life is left, from 1 down to 0; a mark that does not fade stays at 1.
     */
    public float getAlpha()
    {
        // Example: life 300 gives 0.5.
        return fade ? life / (float) LIFE : 1;
    }

    /**
     * One tick of life; returns whether the effect has run out.
     */
    public boolean tick()
    {
        // Decrements before comparing: an effect with life 1 runs out on its first tick.
        return --life <= 0;
    }

    public static void tickList(List<? extends EnvironmentObjectEffect> effects)
    {
        // Every effect ticks once per call, and those that ran out are removed in the same pass.
        effects.removeIf(EnvironmentObjectEffect::tick);
    }
}
