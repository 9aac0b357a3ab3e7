/*
 * Using the block always reports success and, on the physical client only, passes a new crafting
 * screen over the player's inventory to AVAClientUtil.setDeferredScreen.
 */
package renmelio.ava.blocks.crafting_table;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;

import renmelio.ava.util.AVAClientUtil;

/**
 * Block whose use opens the gun crafting screen on the client only. No server-side menu is
 * involved.
 */
public class GunCraftingTable extends Block
{
    public GunCraftingTable(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult ray)
    {
        // DistExecutor keeps GunCraftingGUI, a client-only class, from loading on a dedicated
        // server; the double lambda defers even the reference until the side check passes.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> openScreen(player.m_150109_()));
        return InteractionResult.SUCCESS;
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(Inventory inventory)
    {
        // The screen keeps this inventory and reads it every frame to decide whether crafting is
        // possible.
        AVAClientUtil.setDeferredScreen(new GunCraftingGUI(inventory));
    }
}
