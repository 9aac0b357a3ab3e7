// Stand-in for the game (host): how pistons treat something.
package net.minecraft.world.level.material;

public enum PushReaction
{
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
