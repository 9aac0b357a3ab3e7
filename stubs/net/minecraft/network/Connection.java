// Stand-in for the game (host): the integrated connection between the server and the client in this process.
package net.minecraft.network;

public class Connection
{
}
