// Stand-in for the game (host): a packet for a listener of one side.
package net.minecraft.network.protocol;

public interface Packet<T>
{
}
