// Stand-in for the game (host): the way to a place; here the straight line to it, one node.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path
{
    private final BlockPos target;

    public Path(BlockPos target)
    {
        this.target = target;
    }

    /** getNodeCount */
    public int m_77398_() { return 1; }

    /** getTarget */
    public BlockPos m_77406_() { return target; }
}
