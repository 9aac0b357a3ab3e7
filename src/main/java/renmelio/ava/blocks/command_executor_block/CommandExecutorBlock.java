/*
 * Block that owns a CommandExecutorTE and lets a player open its edit screen. A use on the server
 * sends that player an OpenScreenMessage carrying this position. The entity is ticked through
 * ITickableTileEntity::ticker.
 */
package renmelio.ava.blocks.command_executor_block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkDirection;

import org.jetbrains.annotations.Nullable;

import renmelio.ava.blocks.ITickableTileEntity;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.OpenScreenMessage;

public class CommandExecutorBlock extends Block implements EntityBlock
{
    public CommandExecutorBlock()
    {
        super(BlockBehaviour.Properties
            .m_60939_(Material.f_76279_)
            .m_60913_(-1, 3600000)
            .m_222994_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result)
    {
        BlockEntity blockEntity = world.m_7702_(pos);
        if (blockEntity instanceof CommandExecutorTE && player.m_36337_() && player instanceof ServerPlayer)
        {
            AVAPackets.INSTANCE.sendTo(new OpenScreenMessage(0, pos), ((ServerPlayer) player).f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            // The result comes from m_19078_ with the level's f_46443_ flag.
            return InteractionResult.m_19078_(world.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new CommandExecutorTE(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType)
    {
        return ITickableTileEntity::ticker;
    }
}
