/*
 * Base of bots that count as enemies of players by implementing Enemy. Its attribute set starts
 * from the monster defaults of Monster.m_33035_.
 */
package renmelio.ava.entities.livings;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A bot that is an enemy of every player.
 */
public abstract class AVAHostileEntity extends AVABotEntity implements Enemy
{
    public AVAHostileEntity(EntityType<? extends AVAHostileEntity> type, Level world)
    {
        super(type, world);
    }

    public static AttributeSupplier.Builder registerAttributes()
    {
        // Of the monster defaults, only Attributes.f_22279_ is changed, here to 0.3.
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.3D);
    }
}
