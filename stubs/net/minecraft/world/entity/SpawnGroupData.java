// Stand-in for the game (host): data shared by mobs spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData
{
}
