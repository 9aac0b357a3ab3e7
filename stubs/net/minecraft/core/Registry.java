// Stand-in for the game (host): a registry of game objects by id.
package net.minecraft.core;

public interface Registry<T>
{
}
