// Stand-in for the game (host): stairs made after a base block.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block
{
    /** The loader's constructor, which takes the base block's state before it is registered. */
    public StairBlock(Supplier<BlockState> baseState, Properties properties)
    {
        // The base state is ignored here; the game's stairs take some of their behaviour from it.
        super(properties);
    }
}
