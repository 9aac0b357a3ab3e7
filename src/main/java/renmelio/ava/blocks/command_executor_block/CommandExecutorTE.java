/*
 * Block entity that runs a stored command repeatedly on the server with a configurable delay. A
 * BaseCommandBlock subclass bound to this entity's level and position holds the command. tick runs
 * it whenever the countdown reaches zero, then draws the next delay. The same fields go into both
 * save data and update tags, and handleUpdateTag refreshes an open CommandExecutorScreen on the
 * client.
 */
package renmelio.ava.blocks.command_executor_block;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

import renmelio.ava.blocks.ITickableTileEntity;
import renmelio.ava.events.CommonModEventBus;
import renmelio.ava.util.data.DataTypes;

public class CommandExecutorTE extends BlockEntity implements ITickableTileEntity
{
    /**
     * Every override reads f_58857_ and f_58858_ from the enclosing entity, so the command block
     * depends on the entity already having a level.
     */
    private final BaseCommandBlock commandBlock = new BaseCommandBlock()
    {
        @Override
        public ServerLevel m_5991_()
        {
            // The cast holds only for a ServerLevel. tick reaches command execution only when
            // m_5776_ is false.
            return (ServerLevel) f_58857_;
        }

        @Override
        public void m_7368_()
        {
            // Passes the current state as both old and new state, with flag 3.
            BlockState blockState = f_58857_.m_8055_(f_58858_);
            m_5991_().m_7260_(f_58858_, blockState, blockState, 3);
        }

        @Override
        public Vec3 m_6607_()
        {
            return Vec3.m_82512_(f_58858_);
        }

        @Override
        public CommandSourceStack m_6712_()
        {
            // Commands run with permission level 2 and are named after the command block's
            // m_45439_ value.
            return new CommandSourceStack(this, Vec3.m_82512_(f_58858_), Vec2.f_82462_, this.m_5991_(), 2, this.m_45439_().getString(), this.m_45439_(), this.m_5991_().m_7654_(), null);
        }
    };
    private final Random rand = new Random();
    /**
     * The delay fields are set through the screen's message and saved under keys of the same
     * names.
     */
    public int constantDelay;
    public int minRandDelay;
    public int maxRandDelay;
    /**
     * Ticks left until the next run. Starting at 0 makes a new entity run its command on its first
     * qualifying tick.
     */
    private int delay;

    public CommandExecutorTE(BlockPos pos, BlockState state)
    {
        super(CommonModEventBus.COMMAND_EXECUTOR_TE.get(), pos, state);
    }

    @Override
    public void tick()
    {
        // Skips when there is no level, when m_5776_ is true, or when m_46749_ rejects this
        // position.
        if (f_58857_ == null || f_58857_.m_5776_() || !f_58857_.m_46749_(m_58899_()))
            return;
        // The random draw needs maxRandDelay to be at least minRandDelay. With max below min, the
        // bound passed to nextInt is zero or negative and nextInt throws IllegalArgumentException.
        if (delay <= 0)
        {
            commandBlock.m_45414_(f_58857_);
            // With output tracking on, a flag 2 block update is issued, using the same state as
            // old and new.
            if (commandBlock.m_45440_())
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
            // constant delay plus a random delay between the min and max bounds
            this.delay = constantDelay + minRandDelay + rand.nextInt(maxRandDelay - minRandDelay + 1);
        }
        // Decrementing in the same tick that reset the delay makes the period equal the drawn
        // value. For example, constant 20, min 5 and max 10 give nextInt(6) in 0..5, a delay of 25
        // to 30. A draw of 25 runs the command again 25 ticks later.
        delay--;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_()
    {
        // The packet is built from this entity; on the client, onDataPacket hands its tag to
        // handleUpdateTag.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_()
    {
        // Holds the same keys as m_183515_, but starts from an empty tag without calling super.
        CompoundTag compound = new CompoundTag();
        commandBlock.m_45421_(compound);
        DataTypes.INT.write(compound, "constantDelay", constantDelay);
        DataTypes.INT.write(compound, "minRandDelay", minRandDelay);
        DataTypes.INT.write(compound, "maxRandDelay", maxRandDelay);
        DataTypes.INT.write(compound, "delay", delay);
        return compound;
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt)
    {
        this.handleUpdateTag(pkt.m_131708_());
    }

    @Override
    public void handleUpdateTag(CompoundTag compound)
    {
        commandBlock.m_45431_(compound);
        constantDelay = DataTypes.INT.read(compound, "constantDelay");
        minRandDelay = DataTypes.INT.read(compound, "minRandDelay");
        maxRandDelay = DataTypes.INT.read(compound, "maxRandDelay");
        delay = DataTypes.INT.read(compound, "delay");
        // The nested supplier keeps the Minecraft and screen lookups on the client distribution
        // only.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> () ->
        {
            if (Minecraft.m_91087_().f_91080_ instanceof CommandExecutorScreen)
                ((CommandExecutorScreen) Minecraft.m_91087_().f_91080_).updateGui();
        });
    }

    /**
     * The screen reads and edits this instance directly, so the screen shares the entity's command
     * block state.
     */
    public BaseCommandBlock getCommandBlock()
    {
        return commandBlock;
    }

    @Override
    protected void m_183515_(CompoundTag compound)
    {
        // Keys written here must stay identical to those read by m_142466_ and handleUpdateTag.
        super.m_183515_(compound);
        commandBlock.m_45421_(compound);
        DataTypes.INT.write(compound, "constantDelay", constantDelay);
        DataTypes.INT.write(compound, "minRandDelay", minRandDelay);
        DataTypes.INT.write(compound, "maxRandDelay", maxRandDelay);
        DataTypes.INT.write(compound, "delay", delay);
    }

    @Override
    public void m_142466_(CompoundTag compound)
    {
        super.m_142466_(compound);
        commandBlock.m_45431_(compound);
        constantDelay = DataTypes.INT.read(compound, "constantDelay");
        minRandDelay = DataTypes.INT.read(compound, "minRandDelay");
        maxRandDelay = DataTypes.INT.read(compound, "maxRandDelay");
        delay = DataTypes.INT.read(compound, "delay");
    }
}
