package renmelio.ava.items.throwables;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.ProjectileEntity;
import renmelio.ava.util.data.DataTypes;

/**
 * A grenade. Pressing pulls the pin; releasing throws it, far with the left button and a short
 * toss with the right.
 */
public class ThrowableItem extends Item
{
    private final ThrowableFactory factory;
    private final double explosiveRadius;
    private final double flashRadius;

    public ThrowableItem(Properties properties, ThrowableFactory factory, double explosiveRadius, double flashRadius)
    {
        super(properties.m_41487_(16));
        this.factory = factory;
        this.explosiveRadius = explosiveRadius;
        this.flashRadius = flashRadius;
    }

    public double getExplosiveRadius()
    {
        return explosiveRadius;
    }

    public double getFlashRadius()
    {
        return flashRadius;
    }

    public void pullPin(ItemStack stack)
    {
        DataTypes.BOOLEAN.write(stack.m_41784_(), "pin", true);
    }

    public boolean isPinPulled(ItemStack stack)
    {
        // The tag is read only once the stack is known to have one.
        return stack.m_41782_() && stack.m_41783_().m_128471_("pin");
    }

    /**
     * Throws a pulled grenade; a short toss goes at a third of the speed. The stack loses one
     * grenade unless the thrower builds instantly.
     */
    public void toss(Level world, Player player, ItemStack stack, boolean far)
    {
        if (!isPinPulled(stack))
            return;
        // The pin is cleared before the throw, so a second toss of the same stack does nothing
        // until the pin is pulled again.
        stack.m_41783_().m_128473_("pin");
        ProjectileEntity grenade = factory.create(world, player, this);
        if (!far)
            grenade.m_20256_(grenade.m_20184_().m_82490_(1 / 3.0D));
        world.m_7967_(grenade);
        if (!player.m_150110_().f_35937_)
            stack.m_41774_(1);
    }

    @FunctionalInterface
    public interface ThrowableFactory
    {
        ProjectileEntity create(Level world, LivingEntity thrower, Item item);
    }
}
