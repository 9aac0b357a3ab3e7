// Stand-in for the mod loader (host): runs code only on the given physical side; this process is the client.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor
{
    /**
     * The side is always CLIENT here; Forge uses the side it was launched on.
     */
    public static void runWhenOn(Dist dist, Supplier<Runnable> toRun)
    {
        if (dist == ModLoader.SIDE)
            toRun.get().run();
    }

    public static <T> T unsafeCallWhenOn(Dist dist, Supplier<java.util.concurrent.Callable<T>> toRun)
    {
        if (dist != ModLoader.SIDE)
            return null;
        try
        {
            return toRun.get().call();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
