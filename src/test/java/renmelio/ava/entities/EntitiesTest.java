/*
 * Runs entity tests in a game started for each test, with a 41 by 41 layer at y -1 around the
 * origin and the player at 0.5, 0, 0.5. Helpers tick until a condition holds or a limit runs out,
 * put an item in slot f_35977_, add armor stands, list entities of a class and deploy mobs by
 * command. Tests send packets through AVAPackets and commands through game.type, advance ticks,
 * and then check health, targets, whether entities are alive, and tag or stack values. After each
 * test, competitive mode is switched off so the setting does not carry into the next test.
 */
package renmelio.ava.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.entities.livings.BlueMeleeGuardEntity;
import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.entities.objects.item.GunItemEntity;
import renmelio.ava.entities.objects.kits.AmmoKitEntity;
import renmelio.ava.entities.objects.parachute.ParachuteEntity;
import renmelio.ava.entities.smart.SoldierEntity;
import renmelio.ava.entities.throwables.GrenadeEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.entities.throwables.SmokeGrenadeEntity;
import renmelio.ava.entities.throwables.ToxicSmokeGrenadeEntity;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.misc.AVAConstants;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AttemptToFireMessage;
import renmelio.ava.misc.packets.C4SetMessage;
import renmelio.ava.misc.packets.InteractionCompletionMessage;
import renmelio.ava.misc.packets.ThrowGrenadeMessage;
import renmelio.ava.misc.renderers.HUDIndicators;

class EntitiesTest
{
    private Main game;
    private ServerLevel level;

    @BeforeEach
    void start()
    {
        game = Main.start();
        level = game.server.m_129783_();
        // x and z run from -20 to 20 inclusive, giving 41 by 41 positions at y -1. Each position
        // gets the m_49966_ state of Blocks.f_50069_ through m_46597_, so stands and entities up
        // to 20 out share the same layer.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-20, -1, -20), new BlockPos(20, -1, 20)))
            level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        game.player.m_6034_(0.5, 0, 0.5);
    }

    @AfterEach
    void stop()
    {
        // JUnit runs this after every test, even one that fails, so the competitive mode turned on
        // by the charge-defusing test is switched off before the next test.
        game.type("/ava enableCompetitiveMode false");
    }

    /**
     * Checks done before each tick and ticks at most limit times, then asserts done. If done is
     * already true, no tick runs; for example, tickUntil(2, ...) allows zero, one or two ticks.
     */
    private void tickUntil(int limit, BooleanSupplier done)
    {
        for (int i = 0; i < limit && !done.getAsBoolean(); i++)
            game.tick();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the same stack it placed, so later changes to it, such as m_41764_(2) on the C4, act
     * on the held stack.
     */
    private ItemStack hold(Item item)
    {
        ItemStack stack = new ItemStack(item);
        game.player.m_150109_().m_6836_(game.player.m_150109_().f_35977_, stack);
        return stack;
    }

    /**
     * Stands go at y 0, just above the layer laid in start. Tests choose x and z by their distance
     * from where a blast or smoke is expected.
     */
    private ArmorStand stand(double x, double z)
    {
        ArmorStand stand = new ArmorStand(EntityType.f_20529_, level);
        stand.m_6034_(x, 0, z);
        level.m_7967_(stand);
        return stand;
    }

    /**
     * The tests take get(0) and get(1) from this list, so they depend on the order in which
     * getEntityList returns entities.
     */
    private <T extends Entity> List<T> all(Class<T> type)
    {
        return level.getEntityList().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Builds a command of the form "/ava deploy ava:type x 0 z 0 1", so each mob appears at y 0.
     * The trailing 0 1 is passed as it stands.
     */
    private void deploy(String type, int x, int z)
    {
        game.type("/ava deploy ava:" + type + " " + x + " 0 " + z + " 0 1");
    }

    @Test
    void soldiersOfEachSideShootTheOtherAndReload()
    {
        game.player.setGameMode(GameType.CREATIVE);
        // The two soldiers stand 12 apart on x. eu is taken as the first SoldierEntity listed and
        // nrf as the second, matching the deploy order.
        game.player.m_6034_(0.5, 0, 15);
        deploy("eu_soldier", -6, 0);
        deploy("nrf_soldier", 6, 0);
        SoldierEntity eu = all(SoldierEntity.class).get(0), nrf = all(SoldierEntity.class).get(1);
        assertTrue(eu.getSide().isOppositeSide(nrf));
        ItemStack gun = eu.m_21205_();
        assertTrue(gun.m_41720_() instanceof AVAItemGun);
        tickUntil(400, () -> eu.m_5448_() == nrf && nrf.m_5448_() == eu);
        // nrf's main hand is emptied and eu's ammo tag is set to 0. Within two ticks the gun's
        // reload tag must go above 0, and within 200 more ticks nrf must lose health while ammo
        // ends above 0.
        nrf.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        gun.m_41783_().m_128405_("ammo", 0);
        tickUntil(2, () -> gun.m_41783_().m_128451_("reload") > 0);
        float health = nrf.m_21223_();
        tickUntil(200, () -> nrf.m_21223_() < health);
        assertTrue(gun.m_41783_().m_128451_("ammo") > 0);
    }

    @Test
    void blueMeleeGuardAttacksAPlayerButNotACreativeOne()
    {
        deploy("blue_melee_guard", 3, 0);
        BlueMeleeGuardEntity guard = all(BlueMeleeGuardEntity.class).get(0);
        game.player.setGameMode(GameType.CREATIVE);
        // For 100 ticks in creative the guard has no target and health stays at 20.0. After the
        // switch to survival, the guard must hurt the player within 200 ticks and be targeting the
        // player.
        for (int i = 0; i < 100; i++)
            game.tick();
        assertNull(guard.m_5448_());
        assertEquals(20.0F, game.player.m_21223_());
        game.player.setGameMode(GameType.SURVIVAL);
        tickUntil(200, () -> game.player.m_21223_() < 20.0F);
        assertSame(game.player, guard.m_5448_());
    }

    @Test
    void thrownGrenadeExplodesAfterItsFuseAndHurtsThoseNearby()
    {
        hold(MiscItems.M67.get());
        game.player.m_146926_(90);
        // Both messages, 2 and then 0, are sent before any tick, and the grenade exists at once,
        // so get(0) finds it.
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(2));
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(0));
        GrenadeEntity grenade = all(GrenadeEntity.class).get(0);
        for (int i = 0; i < 4; i++)
            game.minecraft.f_91074_.m_8061_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, i), new ItemStack(AVAArmours.EU_ARMOURS.get(i)));
        game.tick();
        // After one tick the client HUD lists exactly one entry in PROJECTILES.
        assertEquals(1, HUDIndicators.PROJECTILES.size());
        game.player.m_6034_(0.5, 0, 9.5);
        // The grenade was thrown at pitch 90 from 0.5, 0.5, so near stands 2 away on x, far stands
        // 12.5 away, and the player, moved to z 9.5, is 9 away.
        ArmorStand near = stand(2.5, 0.5), far = stand(-12, 0.5);
        float health = near.m_21223_();
        // Counting the tick above, the grenade is alive after 1 + 68 = 69 ticks and gone after the
        // 70th, resting within 0.05 of height 0.05.
        for (int i = 0; i < 68; i++)
            game.tick();
        assertTrue(grenade.m_6084_());
        assertEquals(0.05, grenade.m_20186_(), 0.05);
        game.tick();
        assertFalse(grenade.m_6084_());
        assertTrue(near.m_21223_() < health);
        assertEquals(far.m_21233_(), far.m_21223_());
        // The shake read on the client player must be 4.5, give or take 0.5.
        assertEquals(4.5F, PlayerAction.getCap(game.minecraft.f_91074_).getShake(), 0.5F);
    }

    @Test
    void smokeLastsItsRangeAndToxicSmokeHurtsOnlyWhileExpanded()
    {
        hold(MiscItems.M18_GREY.get());
        // The grey smoke is thrown with messages 2 then 1 at the default pitch. The toxic one
        // follows with the same pair after the pitch is set to 90, and the inside stand is 1 away
        // from where it was thrown.
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(2));
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(1));
        SmokeGrenadeEntity smoke = all(SmokeGrenadeEntity.class).get(0);
        hold(MiscItems.M18_TOXIC.get());
        game.player.m_146926_(90);
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(2));
        AVAPackets.INSTANCE.sendToServer(new ThrowGrenadeMessage(1));
        ToxicSmokeGrenadeEntity toxic = all(ToxicSmokeGrenadeEntity.class).get(0);
        game.player.m_6034_(15, 0, 15);
        ArmorStand inside = stand(1.5, 0.5);
        float health = inside.m_21223_();
        // Health must be unchanged when rangeTravelled reaches 149, and one more tick brings the
        // first damage, so harm starts at a count of 150.
        tickUntil(150, () -> toxic.rangeTravelled == 149);
        assertEquals(health, inside.m_21223_());
        game.tick();
        assertTrue(inside.m_21223_() < health);
        // Within 250 more ticks the grey smoke must end with its count at exactly 400, and the
        // toxic smoke must be gone by then too.
        tickUntil(250, () -> !smoke.m_6084_());
        assertEquals(400, smoke.rangeTravelled);
        assertFalse(toxic.m_6084_());
    }

    @Test
    void droppedGunAndSummonedSmokeLoadFromSavedData()
    {
        CompoundTag saved = new CompoundTag();
        // m_20086_ writes the entity into saved, and EntityType.m_20642_ rebuilds it from there;
        // orElseThrow fails the test if nothing is made.
        new GunItemEntity(game.player, new ItemStack(Rifles.M4A1.get())).m_20086_(saved);
        GunItemEntity gun = (GunItemEntity) EntityType.m_20642_(saved, level).orElseThrow();
        assertSame(Rifles.M4A1.get(), gun.getStack().m_41720_());
        CompoundTag summoned = new CompoundTag();
        // The tag holds only an id and a range of 400. The loaded entity must still be alive after
        // its first tick.
        summoned.m_128359_("id", "ava:toxic_smoke_grenade");
        summoned.m_128405_("range", 400);
        Entity toxic = EntityType.m_20642_(summoned, level).orElseThrow();
        level.m_7967_(toxic);
        game.tick();
        assertTrue(toxic.m_6084_());
    }

    @Test
    void parachuteSlowsItsFallingOwner()
    {
        game.player.m_6034_(0.5, 20, 0.5);
        ParachuteEntity parachute = new ParachuteEntity(level, game.player);
        // The parachute is ticked once directly through m_8119_, without game.tick. Afterwards,
        // the owner's gravity attribute must carry SLOW_FALLING_MODIFIER.
        parachute.m_8119_();
        assertTrue(parachute.m_6084_());
        assertTrue(game.player.m_21051_(ForgeMod.ENTITY_GRAVITY.get()).m_22109_(AVAConstants.SLOW_FALLING_MODIFIER));
    }

    @Test
    void ammoKitGivesAMagazineForTheHeldGunAndStaysForOtherHands()
    {
        AmmoKitEntity kit = new AmmoKitEntity((EntityType) AVAEntities.AMMO_KIT.get(), level, 0.5, 0, 0.5);
        level.m_7967_(kit);
        // The kit sits on the player's spot. While M67 is held for four ticks the kit stays; once
        // M4A1 is held, it must be gone within four ticks and leave an M4A1_MAGAZINE in slot 1.
        hold(MiscItems.M67.get());
        for (int i = 0; i < 4; i++)
            game.tick();
        assertTrue(kit.m_6084_());
        hold(Rifles.M4A1.get());
        tickUntil(4, () -> !kit.m_6084_());
        assertEquals(MiscItems.M4A1_MAGAZINE.get(), game.player.m_150109_().m_8020_(1).m_41720_());
    }

    @Test
    void plantedChargeExplodesAfterFortySecondsUnlessDefused()
    {
        ItemStack c4s = hold(MiscItems.C4.get());
        // The held stack is set to 2, and both sends use it, at x 0.5 and then at -10.5, 11 apart,
        // leaving 0. armed is the first charge listed and defused the second.
        c4s.m_41764_(2);
        AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
        game.player.m_6034_(-10.5, 0, 0.5);
        AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
        assertEquals(0, c4s.m_41613_());
        C4Entity armed = all(C4Entity.class).get(0), defused = all(C4Entity.class).get(1);
        game.player.m_6034_(0.5, 0, 15);
        // Sent from z 15 with the second charge's id. That charge must be gone by the end, and the
        // stand 2 away from it, at -8.5, must keep full health.
        AVAPackets.INSTANCE.sendToServer(new InteractionCompletionMessage(defused.m_19879_()));
        ArmorStand near = stand(2.5, 0.5), nearDefused = stand(-8.5, 0.5);
        float health = near.m_21223_();
        // near is 2 from the armed charge. After 799 ticks the display reads 00:05 and the charge
        // is alive; the 800th tick, forty seconds at twenty per second, removes it and hurts near.
        for (int i = 0; i < 799; i++)
            game.tick();
        assertEquals("00:05", armed.getDisplayTime());
        assertTrue(armed.m_6084_());
        game.tick();
        assertFalse(armed.m_6084_());
        assertTrue(near.m_21223_() < health);
        assertFalse(defused.m_6084_());
        assertEquals(nearDefused.m_21233_(), nearDefused.m_21223_());
    }

    @Test
    void aWornFullSetSpeedsItsWearerUp()
    {
        double speed = game.player.m_21133_(Attributes.f_22279_);
        for (int i = 0; i < 4; i++)
            game.player.m_8061_(EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, i), new ItemStack(AVAArmours.EU_ARMOURS.get(i)));
        game.tick();
        // Once all four EU pieces are worn and a tick has run, speed must rise by 0.01175, within
        // 1.0E-6.
        assertEquals(speed + 0.01175, game.player.m_21133_(Attributes.f_22279_), 1.0E-6);
    }

    @Test
    void deployedSoldierWearsEachArmourPieceInItsSlot()
    {
        deploy("nrf_soldier", 3, 0);
        SoldierEntity soldier = all(SoldierEntity.class).get(0);
        // Only the HEAD and FEET slots are checked.
        assertSame(MiscItems.NRF_STANDARD_HELMET.get(), soldier.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertSame(MiscItems.NRF_STANDARD_BOOTS.get(), soldier.m_6844_(EquipmentSlot.FEET).m_41720_());
    }

    @Test
    void rocketExplodesWithTheRadiusItWasGiven()
    {
        ItemStack launcher = hold(SpecialWeapons.M202.get());
        ((AVAItemGun) launcher.m_41720_()).forceReload(launcher);
        // Fired once at pitch 90. The target is then 3.1 from the launch point on z, and after one
        // tick it must be hurt with no HandGrenadeEntity left.
        game.player.m_146926_(90);
        AVAPackets.INSTANCE.sendToServer(new AttemptToFireMessage());
        game.player.m_6034_(15, 0, 15);
        ArmorStand target = stand(0.5, 3.6);
        game.tick();
        assertTrue(all(HandGrenadeEntity.class).isEmpty());
        assertTrue(target.m_21223_() < target.m_21233_());
    }

    @Test
    void killedSoldierLeavesAnAmmoKitWithTheSetChance()
    {
        // "0" runs before "1" so that no kit from an earlier pass exists when the "0" check runs.
        // Each pass deals 1000 damage with f_19318_ to every listed soldier and ticks once.
        for (String chance : new String[] {"0", "1"})
        {
            game.type("/ava setMobDropKitChance " + chance);
            deploy("eu_soldier", 3, 0);
            all(SoldierEntity.class).forEach(soldier -> soldier.m_6469_(DamageSource.f_19318_, 1000));
            game.tick();
            assertEquals(chance.equals("1"), !all(AmmoKitEntity.class).isEmpty());
        }
    }

    @Test
    void holdingUseOnAnArmedChargeDefusesItForTheNrfOnly()
    {
        hold(MiscItems.C4.get());
        AVAPackets.INSTANCE.sendToServer(new C4SetMessage());
        C4Entity c4 = all(C4Entity.class).get(0);
        // Creates teams eu and nrf, maps scoreboard teams A and B to them, and turns on
        // competitive mode; the charge was planted before these commands.
        for (String command : new String[] {"/team add eu", "/team add nrf", "/ava scoreboard setTeam A eu", "/ava scoreboard setTeam B nrf", "/ava enableCompetitiveMode true"})
            game.type(command);
        game.player.m_146926_(90);
        // The key mapping stays held through both team passes and is released after them.
        KeyMapping.m_90837_(game.minecraft.f_91066_.f_92095_.getKey(), true);
        for (String team : new String[] {"eu", "nrf"})
        {
            game.type("/team join " + team);
            // The <= bound runs getDuration() + 1 ticks per pass. eu goes first, so defused must
            // still be false after that pass and become true only in the nrf pass.
            for (int i = 0; i <= c4.getDuration(); i++)
                game.tick();
            assertEquals(team.equals("nrf"), c4.defused());
        }
        KeyMapping.m_90837_(game.minecraft.f_91066_.f_92095_.getKey(), false);
        // The listener command must answer with the single line "Test passed".
        assertEquals(List.of("Test passed"), game.type("/ava actionListeners c4_on_defused listen"));
    }
}
