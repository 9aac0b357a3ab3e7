// Stand-in for the game (host): an item stack lying in the world. It holds the very stack it was given.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity
{
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level)
    {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack)
    {
        this(EntityType.f_20461_, level);
        // Unlike the game, no random starting motion or facing is given.
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() { return item; }

    /** setItem */
    public void m_32045_(ItemStack stack) { item = stack; }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) { item = ItemStack.m_41712_(tag.m_128469_("Item")); }

    /**
     * This stub writes Item even when empty; the game leaves it out.
     */
    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }

    @Override
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_()
    {
        return new net.minecraft.network.protocol.game.ClientboundAddEntityPacket(this);
    }
}
