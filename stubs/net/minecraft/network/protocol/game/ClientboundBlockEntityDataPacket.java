// Stand-in for the game (host): a block entity's update tag for clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener>
{
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag)
    {
        this.pos = pos;
        this.tag = tag;
    }

    /** create: with the block entity's update tag */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity entity)
    {
        return new ClientboundBlockEntityDataPacket(entity.m_58899_(), entity.m_5995_());
    }

    /** getPos */
    public BlockPos m_131704_() { return pos; }

    /** getTag */
    public CompoundTag m_131708_() { return tag; }
}
