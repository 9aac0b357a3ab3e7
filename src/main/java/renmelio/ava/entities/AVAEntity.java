package renmelio.ava.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import renmelio.ava.util.data.DataTypes;

/**
 * Base of the mod's non-living entities. rangeTravelled counts the ticks lived, on both sides, so
 * the client copy keeps the same time as the server's.
 */
public class AVAEntity extends Entity
{
    /**
     * Counts ticks, one per tick; it stays 0 until the first tick.
     */
    public int rangeTravelled;
    /**
     * Set when a mob shot this, aimed at its target rather than along its shooter's look.
     */
    protected boolean fromMob;

    public AVAEntity(EntityType<?> type, Level level)
    {
        super(type, level);
    }

    public void fromMob(LivingEntity target)
    {
        fromMob = true;
    }

    /**
     * Only the living can be hit.
     */
    public boolean canAttack(Entity entity)
    {
        return entity instanceof LivingEntity && entity.m_6084_();
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Counted after super, so the count includes the tick just run.
        rangeTravelled++;
    }

    /**
     * No synced data; the client learns the age only from the spawn data.
     */
    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        // These keys must match the ones read back in the load below.
        DataTypes.INT.write(compound, "rangetravelled", rangeTravelled);
        DataTypes.BOOLEAN.write(compound, "frommob", fromMob);
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        rangeTravelled = DataTypes.INT.read(compound, "rangetravelled");
        fromMob = DataTypes.BOOLEAN.read(compound, "frommob");
    }

    /**
     * The time lived goes with the spawn data, so a client copy made late keeps the same time.
     */
    public void writePlainSpawnData(FriendlyByteBuf buffer)
    {
        // Only the age goes into the spawn data; fromMob is not sent.
        buffer.writeInt(rangeTravelled);
    }

    /**
     * Must read exactly what writePlainSpawnData writes, in the same order.
     */
    public void readPlainSpawnData(FriendlyByteBuf buffer)
    {
        rangeTravelled = buffer.readInt();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_()
    {
        // The Forge spawning packet, which a modded entity needs in order to appear on clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
