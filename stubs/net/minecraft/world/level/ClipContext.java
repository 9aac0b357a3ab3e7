// Stand-in for the game (host): a ray from one point to another, and what it stops at.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext
{
    private final Vec3 from, to;
    private final Block block;

    /**
     * The fluid mode and entity are ignored, unlike the game.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity)
    {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    /** getFrom */
    public Vec3 m_45702_() { return from; }

    /** getTo */
    public Vec3 m_45693_() { return to; }

    public Block getBlockMode() { return block; }

    public enum Block
    {
        COLLIDER, OUTLINE, VISUAL
    }

    public enum Fluid
    {
        NONE, SOURCE_ONLY, ANY
    }
}
