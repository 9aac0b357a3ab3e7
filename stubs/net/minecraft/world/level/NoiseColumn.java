// Stand-in for the game (host): the blocks of one column, from a minimum height up.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn
{
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column)
    {
        this.minY = minY;
        this.column = column;
    }

    /** getBlock: air outside the column */
    public BlockState m_183556_(int y)
    {
        int index = y - minY;
        return index >= 0 && index < column.length ? column[index] : Blocks.f_50016_.m_49966_();
    }
}
