// Stand-in for the game (host): a frame on a wall that shows one item.
package net.minecraft.world.entity.decoration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity
{
    private ItemStack item = ItemStack.f_41583_;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level)
    {
        super(type, level);
    }

    /** getItem */
    public ItemStack m_31822_() { return item; }

    /** setItem */
    public void m_31805_(ItemStack stack) { item = stack.m_41777_(); }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) { item = ItemStack.m_41712_(tag.m_128469_("Item")); }

    /**
     * This stub writes Item even for an empty stack; the game's frame leaves the tag out then.
     */
    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }

    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_()
    {
        return new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(this);
    }
}
