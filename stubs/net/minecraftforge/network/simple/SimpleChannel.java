// Stand-in for the mod loader (host): a message channel. A message is encoded to bytes, decoded again and handled
// on the other side in this same process: the server's messages reach the client when it is one of the targets,
// and the client's reach the server from the server's copy of the local player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel
{
    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name)
    {
        this.name = name;
    }

    /**
     * The direction argument is ignored in this stub, while Forge uses it to limit which way the
     * message may travel.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction)
    {
        if (messages.putIfAbsent(type, new Registration<>(index, encoder, decoder, handler)) != null)
            throw new IllegalArgumentException("Message " + type + " registered twice on " + name);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler)
    {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender)
    {
        Registration<M> registration = (Registration<M>) messages.get(message.getClass());
        if (registration == null)
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(registration.id());
        registration.encoder().accept(message, buffer);
        if (buffer.readUnsignedByte() != registration.id())
            throw new IllegalStateException("Message id mismatch");
        M decoded = registration.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs at once on the calling thread, unlike Forge, which handles messages on
        // the network thread of the receiving side.
        registration.handler().accept(decoded, () -> context);
    }

    /** The server's copy of the client's player. */
    private static ServerPlayer localServerPlayer()
    {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft minecraft = Minecraft.m_91087_();
        return server == null || minecraft == null || minecraft.f_91074_ == null ? null : server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
    }

    public <M> void sendToServer(M message)
    {
        ServerPlayer sender = localServerPlayer();
        if (sender != null)
            deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message)
    {
        ServerPlayer local = localServerPlayer();
        // Only the local player can be reached in this stub, while Forge sends to every player the
        // target selects.
        if (local != null && target.includes(local))
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction)
    {
        ServerPlayer local = localServerPlayer();
        if (direction == NetworkDirection.PLAY_TO_SERVER)
            sendToServer(message);
        else if (local != null && local.f_8906_.f_9742_ == connection)
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }
}
