package renmelio.ava.items.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.guns.AVABulletFilledGun;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.miscs.stats.BooleanGunStat;
import renmelio.ava.items.miscs.stats.GunStatTypes;
import renmelio.ava.misc.AVASounds;

/**
 * How the gun families are made: each gun's stats in one call, its sounds named after it, and
 * its recipe from the common materials.
 */
class GunStats
{
    /**
     * Keyed by gun name plus "_shoot", "_reload" or "_draw". register fills it and gun reads it,
     * so a name missing here gives a null sound.
     */
    private static final Map<String, RegistryObject<SoundEvent>> SOUNDS = new HashMap<>();

    /**
     * Reload and draw take 40 and 12 ticks, the fire animation 4.
     *
     * @param capacity rounds per magazine
     * @param damage   damage per hit
     * @param fireRate shots per second
     * @param range    blocks
     * @param stability 0 to 100, less kicks more
     * @param accuracy degrees of spread
     */
    static AVAItemGun.Properties gun(String name, AVAItemGun.Classification classification, int capacity, float damage, float fireRate, int range, int stability, float accuracy, int reloadTime, Supplier<? extends Item> ammo)
    {
        // Draw and fire animation times are the same for every gun; only the reload time comes
        // from the caller.
        return new AVAItemGun.Properties(classification)
                .stat(GunStatTypes.CAPACITY, capacity)
                .stat(GunStatTypes.ATTACK_DAMAGE, damage)
                .stat(GunStatTypes.FIRE_RATE, fireRate)
                .stat(GunStatTypes.RANGE, range)
                .stat(GunStatTypes.STABILITY, stability)
                .stat(GunStatTypes.ACCURACY, accuracy)
                .stat(GunStatTypes.RELOAD_TIME, reloadTime)
                .stat(GunStatTypes.DRAW_TIME, 12)
                .stat(GunStatTypes.FIRE_ANIMATION_TIME, 4)
                .ammo(ammo)
                .sounds(SOUNDS.get(name + "_shoot"), SOUNDS.get(name + "_reload"), SOUNDS.get(name + "_draw"));
    }

    static AVAItemGun.Properties semiAuto(AVAItemGun.Properties properties)
    {
        return properties.stat(GunStatTypes.AUTOMATIC, BooleanGunStat.bool(true, false));
    }

    /**
     * Work-hardened iron, springs and plastic, in the given counts.
     */
    static Recipe recipe(int iron, int spring, int plastic)
    {
        return new Recipe().addItem(Materials.WORK_HARDENED_IRON, iron).addItem(Materials.SPRING, spring).addItem(Materials.PLASTIC, plastic);
    }

    /**
     * Registers the gun's sounds now, before the sound registry is filled; the gun itself is made
     * later, when the items are. Special weapons have no draw sound.
     */
    static RegistryObject<Item> register(DeferredRegister<Item> items, List<Item> list, String name, Supplier<Item> gun)
    {
        // This compares list identity, so only that exact list counts as special weapons. For
        // those no "_draw" entry is stored, and gun then passes null as the draw sound.
        for (String sound : list == SpecialWeapons.ITEM_SPECIAL_WEAPONS ? new String[] {"_shoot", "_reload"} : new String[] {"_shoot", "_reload", "_draw"})
            SOUNDS.put(name + sound, AVASounds.register(name + sound));
        // The sounds must be in SOUNDS before the supplier runs. gun reads SOUNDS when it is
        // called, so it has to be called inside the supplier, not before register.
        return add(items, list, name, gun);
    }

    private static RegistryObject<Item> add(DeferredRegister<Item> items, List<Item> list, String name, Supplier<Item> gun)
    {
        // The item is built and added to the list only when the registry calls the supplier. Until
        // then the list is empty, and its order follows registration order.
        return items.register(name, () -> {
            Item item = gun.get();
            list.add(item);
            return item;
        });
    }

    /**
     * A skin: the master's gun with its own look, painted with plastic and ceramic.
     */
    static RegistryObject<Item> skin(String name, DeferredRegister<Item> items, List<Item> list, RegistryObject<Item> master)
    {
        return add(items, list, name, () -> {
            // The master must already be built when this runs, and must be an AVAItemGun, or the
            // cast throws.
            AVAItemGun gun = (AVAItemGun) master.get();
            AVAItemGun.Properties properties = new AVAItemGun.Properties(gun.getClassification()).skinOf(gun);
            Recipe paint = new Recipe().addItem(Materials.PLASTIC, 2).addItem(Materials.CERAMIC, 1);
            // Shotgun skins stay shotguns. Any other master's subclass becomes a plain
            // AVABulletFilledGun.
            return gun instanceof renmelio.ava.items.guns.AVAShotgun ? new renmelio.ava.items.guns.AVAShotgun(properties, paint) : new AVABulletFilledGun(properties, paint);
        });
    }
}
