package renmelio.ava.items.miscs.gun_status;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.PacketDistributor;

import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.GunStatusMessage;
import renmelio.ava.util.data.DataTypes;

/**
 * Starts and ends a gun's counters on the server, and tells the holder's client, which runs the
 * same counter for its animations.
 */
public class GunStatusManager
{
    /**
     * Sets the counter to from; a player's client counts it from from to to.
     */
    public static void putSynced(LivingEntity holder, CompoundTag compound, String key, int from, int to)
    {
        // Every holder's tag gets the start value. Only a server player's client is sent the
        // counter to run.
        DataTypes.INT.write(compound, key, from);
        if (holder instanceof ServerPlayer player)
            AVAPackets.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new GunStatusMessage(DataTypes.UUID.read(compound, "uuid"), key, from, to));
    }

    public static void clearSynced(LivingEntity holder, CompoundTag compound, String key)
    {
        // A counter from 0 to 0 makes the client drop its entry for the key.
        putSynced(holder, compound, key, 0, 0);
    }
}
