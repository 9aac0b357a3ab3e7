package renmelio.ava.entities.smart;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.misc.AVAWeaponUtil;

/**
 * A soldier bot, armed and armoured for its side: the NRF soldier's type makes it NRF, any other
 * EU. The side is known from the type while the bot is still being made, when its goals are set.
 */
public class SoldierEntity extends SidedSmartAIEntity
{
    public SoldierEntity(EntityType<? extends PathfinderMob> type, Level world)
    {
        super(type, world);
    }

    @Override
    public AVAWeaponUtil.TeamSide getSide()
    {
        // Compared by type, so only the registered NRF soldier is NRF; every other type built on
        // this class, such as the EU soldier, is EU.
        return m_6095_() == AVAEntities.NRF_SOLDIER.get() ? AVAWeaponUtil.TeamSide.NRF : AVAWeaponUtil.TeamSide.EU;
    }

    @Override
    public Class<?> getThis()
    {
        return SoldierEntity.class;
    }
}
