// Stand-in for the game (host): a menu: slots over containers, open for one player.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu
{
    private final MenuType<?> menuType;
    /** containerId */
    public final int f_38840_;
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId)
    {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() { return menuType; }

    /** addSlot */
    protected Slot m_38897_(Slot slot)
    {
        // The game also gives the slot its index; this only lists it.
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid: the block is still there and the player within eight blocks of it */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block)
    {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block) && player.m_20182_().m_82557_(net.minecraft.world.phys.Vec3.m_82512_(pos)) <= 64, true);
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed */
    public void m_6877_(Player player) {}
}
