// Stand-in for the mod loader (host): who a message from the server goes to.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class PacketDistributor<T>
{
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(target -> player -> true);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(target -> player -> player == target.get());
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(target -> player -> player.f_19853_.m_46472_().equals(target.get()));

    private final Function<Supplier<T>, Predicate<ServerPlayer>> selector;

    private PacketDistributor(Function<Supplier<T>, Predicate<ServerPlayer>> selector)
    {
        this.selector = selector;
    }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(selector.apply(input)); }

    public PacketTarget noArg() { return with(() -> null); }

    /**
     * A target here is only a test on players, while Forge's target holds a packet sender and
     * sends the packet itself.
     */
    public static class PacketTarget
    {
        private final Predicate<ServerPlayer> players;

        PacketTarget(Predicate<ServerPlayer> players)
        {
            this.players = players;
        }

        /** Whether the player is one the message goes to. */
        public boolean includes(ServerPlayer player) { return players.test(player); }
    }
}
