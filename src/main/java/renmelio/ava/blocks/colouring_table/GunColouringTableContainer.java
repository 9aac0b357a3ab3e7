/*
 * Defines the menu for the gun colouring table. It holds only the player's own 36 inventory slots,
 * laid out for the table's screen. It stays open while m_38889_ accepts the stored level access,
 * the player and the table block.
 */
package renmelio.ava.blocks.colouring_table;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.events.CommonModEventBus;

public class GunColouringTableContainer extends AbstractContainerMenu
{
    /**
     * Supplies the world and position that m_6875_ checks against.
     */
    private final ContainerLevelAccess worldPosCallable;

    public GunColouringTableContainer(int id, Inventory playerInventory)
    {
        this(id, playerInventory, ContainerLevelAccess.f_39287_);
    }
    public GunColouringTableContainer(int id, Inventory playerInventory, ContainerLevelAccess worldPosCallable)
    {
        super(CommonModEventBus.GUN_COLOURING_TABLE_CONTAINER.get(), id);
        this.worldPosCallable = worldPosCallable;
        // player inventory
        for(int row = 0; row < 3 ; row++)
            for(int col = 0 ; col < 9 ; col++)
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 36 + col * 18, 137 + row * 18));
        // hotbar
        for(int column = 0; column < 9 ; column++)
            this.m_38897_(new Slot(playerInventory, column, 36 + column * 18, 195));
    }

    @Override
    public boolean m_6875_(Player playerIn)
    {
        return m_38889_(worldPosCallable, playerIn, AVABlocks.GUN_COLOURING_TABLE.get());
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index)
    {
        return ItemStack.f_41583_;
    }
}
