/*
 * Runs on both sides when the block is used, but each side does something different. The held item
 * is checked first on each side. Without a gun, only the server sends the chat message. With a
 * gun, the screen is built only on a client distribution. Both paths return success.
 */
package renmelio.ava.blocks.mastery_table;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.util.AVAClientUtil;

/**
 * Block whose use opens the mastery screen on the client for the gun in the main hand. Without a
 * gun there, the server tells the player so and no screen opens.
 */
public class MasteryTable extends Block
{
    public MasteryTable(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult ray)
    {
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof AVAItemGun))
        {
            // f_46443_ is true on the client copy of the level, so the message is sent from the
            // server side only and reaches the player once.
            if (!world.f_46443_)
                player.m_213846_(Component.m_237115_("ava.mastery.invalid"));
            return InteractionResult.SUCCESS;
        }
        // The nested supplier keeps openScreen out of reach unless running on a client
        // distribution; on a dedicated server this line does nothing and the server still reports
        // success.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> openScreen(stack));
        return InteractionResult.SUCCESS;
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(ItemStack gun)
    {
        AVAClientUtil.setDeferredScreen(new MasteryGUI(gun));
    }
}
