package renmelio.ava.entities;

import net.minecraft.world.entity.monster.RangedAttackMob;

/**
 * A mob that shoots guns; its spread replaces the gun's.
 */
public interface IAVARangedAttackMob extends RangedAttackMob
{
    /**
     * Takes the gun's spread and returns the spread this mob shoots with.
     */
    float getSpread(float spread);
}
