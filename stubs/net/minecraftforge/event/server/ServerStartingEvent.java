// Stand-in for the mod loader (host): posted as the server starts.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent
{
    public ServerStartingEvent(MinecraftServer server)
    {
        super(server);
    }
}
