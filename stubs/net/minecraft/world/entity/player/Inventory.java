// Stand-in for the game (host): a player's 36 slots (the first 9 the hotbar), then 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container
{
    /** items */
    public final ItemStack[] f_35974_ = filled(36);
    /** armor */
    public final ItemStack[] f_35975_ = filled(4);
    /** offhand */
    public final ItemStack[] f_35976_ = filled(1);
    /** selected */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player)
    {
        this.f_35978_ = player;
    }

    private static ItemStack[] filled(int size)
    {
        ItemStack[] stacks = new ItemStack[size];
        java.util.Arrays.fill(stacks, ItemStack.f_41583_);
        return stacks;
    }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_[f_35977_]; }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot)
    {
        return slot < 36 ? f_35974_[slot] : slot < 40 ? f_35975_[slot - 36] : f_35976_[0];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack)
    {
        if (slot < 36)
            f_35974_[slot] = stack;
        else if (slot < 40)
            f_35975_[slot - 36] = stack;
        else
            f_35976_[0] = stack;
    }

    /** getFreeSlot */
    public int m_36062_()
    {
        for (int i = 0; i < 36; i++)
            if (f_35974_[i].m_41619_())
                return i;
        return -1;
    }

    /** add: tops up stacks of the same item first, then fills free slots; the stack shrinks by what went in */
    public boolean m_36054_(ItemStack stack)
    {
        if (stack.m_41619_())
            return false;
        // This stub tops up slots strictly in order; the game tries the selected slot and the off
        // hand first.
        for (int i = 0; i < 36 && !stack.m_41619_(); i++)
        {
            ItemStack present = f_35974_[i];
            if (!present.m_41619_() && ItemStack.m_150942_(present, stack) && present.m_41613_() < present.m_41741_())
            {
                int moved = Math.min(stack.m_41613_(), present.m_41741_() - present.m_41613_());
                present.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        while (!stack.m_41619_())
        {
            int free = m_36062_();
            if (free < 0)
                return false;
            int moved = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_[free] = stack.m_41620_(moved);
        }
        return true;
    }

    /** clearContent */
    public void m_6211_()
    {
        for (int i = 0; i < m_6643_(); i++)
            m_6836_(i, ItemStack.f_41583_);
    }
}
