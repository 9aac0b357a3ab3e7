// Stand-in for the mod loader (host): posted when the server has stopped.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStoppedEvent extends ServerLifecycleEvent
{
    public ServerStoppedEvent(MinecraftServer server)
    {
        super(server);
    }
}
