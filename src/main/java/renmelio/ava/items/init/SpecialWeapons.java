/*
 * Declares the launcher items. Each is an AVASpecialWeapon given a semiAuto gun definition, an
 * explicit Recipe and a lambda that builds a HandGrenadeEntity of type IMPACT_GRENADE. Both go
 * into this class's ITEMS and ITEM_SPECIAL_WEAPONS through GunStats.register. Neither has skins,
 * so the fields carry no ordering rule.
 */
package renmelio.ava.items.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.guns.AVASpecialWeapon;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.AVASounds;

import static renmelio.ava.items.guns.AVAItemGun.Classification.SPECIAL_WEAPON;
import static renmelio.ava.items.init.GunStats.gun;
import static renmelio.ava.items.init.GunStats.semiAuto;

/**
 * Launchers whose shots are explosive projectiles that burst on impact.
 */
public class SpecialWeapons
{
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "ava");
    public static final List<Item> ITEM_SPECIAL_WEAPONS = new ArrayList<>();

    /**
     * The recipe lists Materials objects as suppliers, and Recipe only calls get() on them when
     * its ingredients are first needed, so they can be registered later. The lambda looks up the
     * entity type and explosion sound on each call, not when this field is set.
     */
    public static final RegistryObject<Item> M202 = GunStats.register(ITEMS, ITEM_SPECIAL_WEAPONS, "m202", () -> new AVASpecialWeapon(semiAuto(gun("m202", SPECIAL_WEAPON, 4, 0, 1, 100, 20, 1.0F, 80, MiscItems.M202_ROCKET)),
            new Recipe().addItem(Materials.WORK_HARDENED_IRON, 6).addItem(Materials.PACKED_GUNPOWDER, 2),
            (world, shooter, spread, item) -> new HandGrenadeEntity(AVAEntities.IMPACT_GRENADE.get(), shooter, world, 3.0D, item, true, 40, 0, 100, 4, AVASounds.ROCKET_EXPLODE.get())));
    /**
     * Same shape as M202, with a smaller recipe and GENERIC_GRENADE_EXPLODE as the sound.
     */
    public static final RegistryObject<Item> GM94 = GunStats.register(ITEMS, ITEM_SPECIAL_WEAPONS, "gm94", () -> new AVASpecialWeapon(semiAuto(gun("gm94", SPECIAL_WEAPON, 3, 0, 1, 60, 30, 2.0F, 60, MiscItems.GM94_GRENADE)),
            new Recipe().addItem(Materials.WORK_HARDENED_IRON, 4).addItem(Materials.PACKED_GUNPOWDER, 2),
            (world, shooter, spread, item) -> new HandGrenadeEntity(AVAEntities.IMPACT_GRENADE.get(), shooter, world, 1.5D, item, true, 25, 0, 60, 3, AVASounds.GENERIC_GRENADE_EXPLODE.get())));
}
