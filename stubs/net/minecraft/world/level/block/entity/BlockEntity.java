// Stand-in for the game (host): the extra data and behaviour of a block at one position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * setChanged does nothing here; the game marks the chunk for saving and updates nearby
 * comparators.
 */
public abstract class BlockEntity extends CapabilityProvider<BlockEntity>
{
    private final BlockEntityType<?> type;
    /** level */
    protected Level f_58857_;
    /** worldPosition */
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
    {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
        gatherCapabilities();
    }

    /** getType */
    public BlockEntityType<?> m_58903_() { return type; }

    /** getLevel */
    public Level m_58904_() { return f_58857_; }

    /** setLevel */
    public void m_142339_(Level level) { f_58857_ = level; }

    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** getBlockState */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState */
    public void m_155250_(BlockState state) { blockState = state; }

    /** setChanged */
    public void m_6596_() {}

    /** isRemoved */
    public boolean m_58901_() { return remove; }

    /** setRemoved */
    public void m_7651_() { remove = true; invalidateCaps(); }

    /** load */
    public void m_142466_(CompoundTag tag) {}

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {}

    /** saveWithoutMetadata */
    public CompoundTag m_187482_()
    {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket */
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    /** The loader's: the client gets the update tag when the block entity first loads there. */
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    /** The loader's: the client gets an update packet. */
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet)
    {
        CompoundTag tag = packet.m_131708_();
        if (tag != null)
            m_142466_(tag);
    }
}
