// Stand-in for the mod loader (host): what a message handler is given: the side, the sender, and a way to run work
// on the game thread (here the work runs at once, on the thread that delivers the message).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent
{
    public static class Context
    {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender)
        {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The player who sent a message to the server; null for a message to the client. */
        public ServerPlayer getSender() { return sender; }

        /**
         * Forge hands the work to the game thread when called from another thread.
         */
        public CompletableFuture<Void> enqueueWork(Runnable runnable)
        {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }

        public boolean getPacketHandled() { return packetHandled; }
    }
}
