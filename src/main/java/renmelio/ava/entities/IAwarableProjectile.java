package renmelio.ava.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;

/**
 * A projectile that players are warned of, shown by its icon.
 */
public interface IAwarableProjectile
{
    Item getIcon();

    /**
     * Whether this projectile counts as coming from an enemy of the given entity.
     */
    boolean isFromEnemy(Entity to);
}
