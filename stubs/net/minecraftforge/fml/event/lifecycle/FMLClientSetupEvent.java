// Stand-in for the mod loader (host): posted on the mod bus once the client is set up; queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event
{
    /**
     * Forge instead defers queued work to the main thread.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work)
    {
        return CompletableFuture.runAsync(work, Runnable::run);
    }
}
