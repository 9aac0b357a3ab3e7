/*
 * Block whose use opens the builders screen on the client and reports success on either side; it
 * has no block entity or menu.
 */
package renmelio.ava.blocks.builders_table;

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

public class BuildersTable extends Block
{
	public BuildersTable(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
	
	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult ray)
	{
		// The nested supplier runs only on the client distribution, so the client-only screen
		// method is never invoked on a dedicated server.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> openScreen(player.m_150109_()));
		return InteractionResult.SUCCESS;
	}
	
	@OnlyIn(Dist.CLIENT)
	private void openScreen(Inventory inventory)
	{
		AVAClientUtil.setDeferredScreen(new BuildersGUI(inventory));
	}
}
