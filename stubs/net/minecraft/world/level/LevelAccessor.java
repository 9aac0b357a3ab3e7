// Stand-in for the game (host): access to a level's blocks.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter
{
}
