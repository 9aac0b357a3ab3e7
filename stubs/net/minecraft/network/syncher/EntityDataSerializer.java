// Stand-in for the game (host): how a synced entity value is copied to clients.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T>
{
}
