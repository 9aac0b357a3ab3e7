/*
 * Models a dropped gun as an entity carrying one ItemStack, taking its yaw and position from a
 * source entity. The stack is kept in step on both sides: the compound saves it under "item", and
 * the Forge spawn data sends it to clients, where getStack feeds the renderer. The entity removes
 * itself once rangeTravelled passes 400.
 */
package renmelio.ava.entities.objects.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.ObjectEntity;

public class GunItemEntity extends ObjectEntity implements IEntityAdditionalSpawnData
{
    private ItemStack stack = ItemStack.f_41583_;

    public GunItemEntity(EntityType<?> type, Level world)
    {
        super(AVAEntities.GUN_ITEM.get(), world);
    }

    public GunItemEntity(Entity entity, ItemStack stack)
    {
        super(AVAEntities.GUN_ITEM.get(), entity.f_19853_);
        m_146922_(entity.m_146908_());
        m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.0F, entity.m_20189_());
        this.stack = stack.m_41777_();
    }

    @Override
    public boolean m_6783_(double distance)
    {
        // Takes the square root of distance and compares it to 20, so a value of 400 gives 20 and
        // passes, while 441 gives 21 and fails.
        return Math.sqrt(distance) <= 20.0D;
    }

    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);
        compound.m_128365_("item", stack.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        // The stack has its own compound, so its "id" does not take the place of the entity's.
        stack = ItemStack.m_41712_(compound.m_128469_("item"));
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        if (rangeTravelled > 400)
            m_142687_(RemovalReason.DISCARDED);
    }

    @Override
    public boolean m_6087_()
    {
        return false;
    }

    @Override
    public void writeSpawnData(FriendlyByteBuf buffer)
    {
        buffer.m_130055_(stack);
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData)
    {
        // Reads back the single stack written by writeSpawnData, so the two must keep the same
        // format.
        stack = additionalData.m_130267_();
    }

    public ItemStack getStack()
    {
        return stack;
    }
}
