// Stand-in for the game (host): marks hostile creatures.
package net.minecraft.world.entity.monster;

public interface Enemy
{
}
