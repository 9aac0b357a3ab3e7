/*
 * Block entity for the gun colouring table that acts as its menu provider. It gives the screen a
 * translated title and builds a GunColouringTableContainer tied to this entity's level and
 * position.
 */
package renmelio.ava.blocks.colouring_table;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import renmelio.ava.events.CommonModEventBus;

public class GunColouringTableTE extends BlockEntity implements MenuProvider
{
    public GunColouringTableTE(BlockPos pos, BlockState state)
    {
        super(CommonModEventBus.GUN_COLOURING_TABLE_TE.get(), pos, state);
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("ava.container.gun_colouring_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player)
    {
        return f_58857_ == null ? null : new GunColouringTableContainer(id, playerInventory, ContainerLevelAccess.m_39289_(f_58857_, this.m_58899_()));
    }
}
