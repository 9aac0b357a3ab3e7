/*
 * Drives the server-side /ava commands end to end on a started game. The commands cover scoreboard
 * timers, player boosts, broadcasts, action listeners, deploying entities, gun mastery, item
 * frames, cross-world and per-world settings, rendering areas, storms, team spawns and the
 * client-only commands. Commands go either through game.type, which yields the reply lines, or
 * through run, which yields the command's integer result, so tests can check both wording and
 * return codes. Many tests then read AVACrossWorldData, AVAWorldData or the client world's copy to
 * confirm that state changed and reached the client. The server is stopped after every test.
 */
package renmelio.ava.misc.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.client.ViewModelGUI;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.items.armours.AVAArmours;
import renmelio.ava.items.init.Pistols;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVACrossWorldData;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.commands.RecoilRefundTypeCommand;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.SyncDataMessage;
import renmelio.ava.util.AVAClientUtil;

class ServerCommandsTest
{
    private Main game;

    @BeforeEach
    void start()
    {
        game = Main.start();
    }

    @AfterEach
    void stop()
    {
        // Pairs with start: each test's server is stopped once that test finishes.
        game.server.stopServer();
    }

    /**
     * Executes the command on the player's command source and returns the command's own integer
     * result instead of its chat output. Tests use this to assert counts, levels or 0 for a
     * refused action.
     */
    private int run(String command)
    {
        return game.server.m_129892_().m_230957_(game.player.m_20203_(), command);
    }

    /**
     * The level in which tests spawn entities and place blocks, and whose AVAWorldData they look
     * up.
     */
    private ServerLevel level()
    {
        return game.server.m_129783_();
    }

    @Test
    void timerAddModifyListRemove()
    {
        // Before any objective exists, adding a timer is rejected. Once the clock objective is
        // created, adding t returns 1, and a second add for the same name and objective returns 0.
        assertEquals(List.of("No timer present!"), game.type("/ava timer list"));
        assertEquals("Unknown scoreboard objective 'clock'", game.type("/ava timer add t clock 10").get(0));
        game.server.m_129896_().m_83436_("clock", ObjectiveCriteria.f_83588_, Component.m_237113_("clock"), ObjectiveCriteria.RenderType.INTEGER);
        assertEquals(1, run("/ava timer add t clock 10"));
        assertEquals(0, run("/ava timer add t clock 30"));
        run("/ava timer modify t clock setPaused true");
        run("/ava timer modify t clock setDisplay true");
        // setInitial changes only the starting value. The reset after it also brings the current
        // value to 5, which gives the 5/5s listing and a score of 5 for t on the clock objective.
        run("/ava timer modify t clock setInitial 5");
        run("/ava timer modify t clock reset");
        assertEquals(List.of("t (clock): 5/5s, paused, displayed"), game.type("/ava timer list"));
        assertEquals(5, game.server.m_129896_().m_83471_("t", game.server.m_129896_().m_83477_("clock")).m_83400_());
        // Modifying u, which was never added, returns 0. After t is removed, list also returns 0
        // because no timer is left.
        assertEquals(0, run("/ava timer modify u clock reset"));
        assertEquals(1, run("/ava timer remove t clock"));
        assertEquals(0, run("/ava timer list"));
    }

    @Test
    void playerBoostsAddAndSetClamp()
    {
        // set targets the named player and add targets @a. Each reply gives the change and the
        // resulting level: 15, then 15 + 10 = 20.
        assertEquals(List.of("Your attack damage boost has been set to 15, currently on level 15"), game.type("/ava playerBoosts attackDamage set Player 15"));
        assertEquals(List.of("Your attack damage boost has been changed by 10, currently on level 20"), game.type("/ava playerBoosts attackDamage add @a 10"));
        // Adding -20 to a health boost at 0 makes the command return -20, yet the stored boost
        // still reads 0, so the value does not go below zero.
        assertEquals(-20, run("/ava playerBoosts health add Player -20"));
        assertEquals(0, PlayerAction.getCap(game.player).getHealthBoost());
        assertEquals(20, PlayerAction.getCap(game.player).getAttackDamageBoost());
    }

    @Test
    void broadcastReachesTheClient()
    {
        // The command returns the duration in ticks, 40. The text and ticks end up in
        // SyncDataMessage's static fields, which is how the test sees what the client received.
        // The key form stores the translation key itself as the text.
        assertEquals(40, run("/ava broadcast string 40 Bomb has been planted"));
        assertEquals("Bomb has been planted", SyncDataMessage.BROADCAST.getString());
        assertEquals(40, SyncDataMessage.BROADCAST_TICKS);
        run("/ava broadcast key 60 ava.weather.start");
        assertEquals("ava.weather.start", SyncDataMessage.BROADCAST.getString());
        assertEquals(60, SyncDataMessage.BROADCAST_TICKS);
    }

    @Test
    void actionListenersUpdateThenListen()
    {
        // Both competitive flags are set because listen otherwise reports Competitive Mode not
        // activated, as the last assertion shows.
        AVAServerConfig.COMPETITIVE_MODE.set(true);
        AVAServerConfig.COMPETITIVE_MODE_2.set(true);
        assertEquals(List.of("State updated"), game.type("/ava actionListeners c4_on_defused update"));
        assertEquals(AVAWeaponUtil.C4State.C4_ON_DEFUSED, AVAWeaponUtil.getC4State());
        // listen passes only when the current C4 state matches the named one. After update set
        // c4_on_defused, asking for c4_on_planted gives State not fit.
        assertEquals(List.of("Test passed"), game.type("/ava actionListeners c4_on_defused listen"));
        assertEquals(List.of("State not fit", "Test not Passed"), game.type("/ava actionListeners c4_on_planted listen"));
        AVAServerConfig.COMPETITIVE_MODE.set(false);
        AVAServerConfig.COMPETITIVE_MODE_2.set(false);
        assertEquals(List.of("Competitive Mode not activated", "Test not Passed"), game.type("/ava actionListeners c4_on_defused listen"));
    }

    @Test
    void deploySpawnsAroundThePosition()
    {
        // expected_players returns the value it stores, first -1 and later 4. With 4 expected, a
        // deploy of 8 returns 2 under the default flag and 8 with an explicit false. The C4 total
        // afterwards is 3 + 2 + 8 + 2 = 15, so the id in the NBT tag does not change the spawned
        // type.
        assertEquals(-1, run("/ava deploy expected_players -1"));
        // Block coordinates are centred to x + 0.5 and z + 0.5. Each of the 3 entities must land
        // within the 4-block radius of (10.5, 20.5) at exactly y 64.
        assertEquals(List.of("Deployed 3 entities at (10.5, 64.0, 20.5)"), game.type("/ava deploy ava:c4 10 64 20 4 3"));
        List<Entity> deployed = StreamSupport.stream(level().m_8583_().spliterator(), false).filter(e -> e.m_6095_() == AVAEntities.C4.get()).toList();
        assertEquals(3, deployed.size());
        deployed.forEach(e -> assertTrue(Math.abs(e.m_20185_() - 10.5) <= 4 && e.m_20186_() == 64 && Math.abs(e.m_20189_() - 20.5) <= 4));
        assertEquals(4, run("/ava deploy expected_players 4"));
        assertEquals(2, run("/ava deploy ava:c4 0 64 0 0 8"));
        assertEquals(8, run("/ava deploy ava:c4 0 64 0 0 8 false"));
        assertEquals(2, run("/ava deploy ava:c4 0 64 0 0 2 false {id:\"ava:grenade\"}"));
        assertEquals(15, StreamSupport.stream(level().m_8583_().spliterator(), false).filter(e -> e.m_6095_() == AVAEntities.C4.get()).count());
        // A z of 40000000 is outside the allowed area, so the summon invalid-position error comes
        // back instead of a deploy.
        assertEquals("commands.summon.invalidPosition", game.type("/ava deploy ava:c4 0 64 40000000 0 1").get(0));
    }

    @Test
    void masterySetOnHeldGun()
    {
        // With an empty main hand the command replies with the invalid key. After a P226 is put in
        // hand, setting scout level 3 returns 3 and writes mastery and level onto the held stack.
        assertEquals(List.of("ava.mastery.invalid"), game.type("/ava mastery set medic 3"));
        ItemStack gun = new ItemStack(Pistols.P226.get());
        game.player.m_21008_(InteractionHand.MAIN_HAND, gun);
        assertEquals(3, run("/ava mastery set scout 3"));
        GunMasteryManager mastery = GunMasteryManager.ofUnsafe(game.player.m_21205_());
        assertEquals(GunMasteryManager.SCOUT, mastery.getMastery());
        assertEquals(3, mastery.getLevel());
    }

    @Test
    void organizeItemFramesCountsFramedGuns()
    {
        // Only the frame holding a gun is counted, so the command returns 1. The gun's fire tag
        // goes from 7 to 0, while the frame holding a plain block is left out.
        ItemFrame gunFrame = new ItemFrame(EntityType.f_20462_, level());
        ItemStack gun = new ItemStack(Pistols.P226.get());
        gun.m_41784_().m_128405_("fire", 7);
        gunFrame.m_31805_(gun);
        ItemFrame other = new ItemFrame(EntityType.f_20462_, level());
        other.m_31805_(new ItemStack(Blocks.f_50069_));
        level().m_7967_(gunFrame);
        level().m_7967_(other);
        assertEquals(1, run("/ava organizeitemframes"));
        assertEquals(0, gunFrame.m_31822_().m_41783_().m_128451_("fire"));
    }

    @Test
    void crossWorldSettingsAreSetAndAnnounced()
    {
        AVACrossWorldData data = AVACrossWorldData.getInstance();
        // Each setting is written to the single AVACrossWorldData instance and announced in chat.
        // The kit chance is a float capped at 1.0, so 1.5 is rejected and 0.25 stays stored.
        assertEquals(List.of("Server admin has set all players' recoil type to linear"), game.type("/ava recoilCompensationType linear"));
        assertEquals(RecoilRefundTypeCommand.RefundType.LINEAR, data.recoilRefundType);
        assertEquals(0, run("/ava recoilCompensationType none"));
        assertEquals(List.of("Server admin disabled reduced ally damage"), game.type("/ava enableReducedAllyDamage false"));
        assertFalse(data.reducedFriendlyFire);
        assertEquals(List.of("Server admin disabled all players' gun crosshairs"), game.type("/ava enableCrossHair false"));
        assertFalse(data.shouldRenderCrosshair);
        assertEquals(List.of("Mob Drop Kit chance is set to 0.25"), game.type("/ava setMobDropKitChance 0.25"));
        assertEquals(0.25F, data.mobDropsKitsChance);
        assertEquals("Float must not be more than 1.0, found 1.5", game.type("/ava setMobDropKitChance 1.5").get(0));
    }

    @Test
    void renderingAreaLifecycle()
    {
        AVAWorldData data = AVAWorldData.getInstance(level());
        // The corners are given as 10 70 10 then 0 60 0 but listed as From (0, 60, 0) To (10, 70,
        // 10), so the area is kept with its lower corner first. A second area named base is
        // refused.
        assertEquals(1, run("/ava renderingArea add base 10 70 10 0 60 0"));
        assertEquals("Duplicated Name", game.type("/ava renderingArea add base 1 1 1 2 2 2").get(0));
        assertEquals(List.of("-------Rendering Areas-------", "Name: base", "Enabled: false", "From: " + new BlockPos(0, 60, 0), "To: " + new BlockPos(10, 70, 10)), game.type("/ava renderingArea list"));
        run("/ava renderingArea enable base");
        // The client world's AVAWorldData must reflect the enable and ask for a render update. The
        // flag is cleared by hand so the test can show that starting a storm does not set it
        // again.
        AVAWorldData client = AVAWorldData.getInstance(game.minecraft.f_91073_);
        assertTrue(client.hasRenderAreaEnabled() && client.requireRenderUpdate);
        client.requireRenderUpdate = false;
        run("/ava storm start snow 100 10 0 0");
        assertFalse(client.requireRenderUpdate);
        // hasRenderAreaEnabled is false after disableAll. It is also false after enableAll
        // followed by disabling base, the only area, so it follows each area's own flag.
        run("/ava renderingArea disableAll");
        assertFalse(data.hasRenderAreaEnabled());
        run("/ava renderingArea enableAll");
        run("/ava renderingArea disable base");
        assertFalse(data.hasRenderAreaEnabled());
        run("/ava renderingArea remove base");
        assertTrue(data.renderingArea.isEmpty());
    }

    @Test
    void stormStartsAndEnds()
    {
        AVAWorldData data = AVAWorldData.getInstance(level());
        AttributeInstance speed = game.player.m_21051_(Attributes.f_22279_);
        double before = speed.m_22135_();
        // For sand lasting 200 ticks, one server tick leaves 199, and the player's movement speed
        // drops while exposed.
        assertEquals(List.of("ava.weather.start"), game.type("/ava storm start sand 200 50 0 20"));
        assertTrue(AVAWorldData.getInstance(game.minecraft.f_91073_).weatherManager.isRunning());
        game.server.tickServer();
        assertEquals(199, data.weatherManager.getWeather().getLive());
        assertTrue(speed.m_22135_() < before);
        // A block placed at an offset of 3 in y covers the player. After the next tick the speed
        // is back to exactly its earlier value, and ending the storm keeps it there.
        level().m_46597_(game.player.m_20183_().m_7918_(0, 3, 0), Blocks.f_50069_.m_49966_());
        game.server.tickServer();
        assertEquals(before, speed.m_22135_());
        assertEquals(List.of("ava.weather.end"), game.type("/ava storm end"));
        assertEquals(before, speed.m_22135_());
        assertFalse(AVAWorldData.getInstance(game.minecraft.f_91073_).weatherManager.isRunning());
        // A second end, after the storm has already ended, still returns 1.
        assertEquals(1, run("/ava storm end"));
    }

    @Test
    void stormBreaksWornOutArmour()
    {
        ItemStack boots = new ItemStack(AVAArmours.EU_ARMOURS.get(0));
        // The boots' damage is set one below the maximum so a single further point breaks them.
        // The loop ticks until the stack is empty or 2000 ticks pass, which matches the storm
        // length.
        boots.m_41721_(boots.m_41776_() - 1);
        game.player.m_8061_(EquipmentSlot.FEET, boots);
        level().m_46597_(game.player.m_20183_().m_7495_(), Blocks.f_50069_.m_49966_());
        run("/ava storm start sand 2000 0 0 0");
        for (int i = 0; i < 2000 && !boots.m_41619_(); i++)
            game.server.tickServer();
        assertTrue(game.player.m_6844_(EquipmentSlot.FEET).m_41619_());
    }

    @Test
    void teamSpawnPlacesDeployedSoldiers()
    {
        // Team eu is made side A and given a spawn at (5.5, 70, 5.5) with yaw 90 and radius 0.
        // Deployed soldiers therefore ignore the deploy coordinates and all stand on that spawn;
        // after the spawn is removed, the given position is used again.
        game.server.m_129896_().m_83492_("eu");
        run("/ava scoreboard setTeam A eu");
        assertEquals(List.of("Set eu team's spawn to (5.5, 70.0, 5.5) with radius 0"), game.type("/ava teamspawn add eu 5 70 5 90 0 0"));
        assertEquals(List.of("Deployed 2 entities at their team spawn"), game.type("/ava deploy ava:eu_soldier 0 64 0 3 2 false"));
        StreamSupport.stream(level().m_8583_().spliterator(), false).filter(e -> e.m_6095_() == AVAEntities.EU_SOLDIER.get()).forEach(e -> assertEquals(new Vec3(5.5, 70, 5.5), e.m_20182_()));
        assertEquals(List.of("Remove eu team's spawn"), game.type("/ava teamspawn remove eu"));
        assertEquals(List.of("Deployed 1 entities at (0.5, 64.0, 0.5)"), game.type("/ava deploy ava:eu_soldier 0 64 0 0 1"));
        run("/ava teamspawn spawnRestricted true");
        assertTrue(AVAServerConfig.SPAWN_RESTRICTION.get());
        run("/ava teamspawn spawnRestricted false");
    }

    @Test
    void settingsSurviveSaveAndLoad()
    {
        game.server.m_129896_().m_83436_("clock", ObjectiveCriteria.f_83588_, Component.m_237113_("clock"), ObjectiveCriteria.RenderType.INTEGER);
        run("/ava timer add t clock 10");
        run("/ava enableCrossHair false");
        run("/ava renderingArea add base 0 60 0 10 70 10");
        run("/ava renderingArea enable base");
        game.server.m_129896_().m_83492_("eu");
        run("/ava teamspawn add eu 5 70 5 90 0 2");
        run("/ava storm start sand 200 50 10 20");
        run("/ava setMobDropKitChance 0.5");
        run("/ava recoilCompensationType linear");
        // The level's stored data is saved and unloaded, and the cached AVACrossWorldData and
        // AVAWorldData instances are dropped. The getInstance calls that follow must therefore
        // rebuild the settings from what was saved.
        level().m_8895_().m_78151_();
        level().m_8895_().unload();
        AVACrossWorldData.clearServerInstance();
        AVAWorldData.getInstances().clear();
        // The timer reads 10/10s with no paused or displayed flag, and the team spawn keeps its
        // yaw 90 and radius 2. The storm is still present to be ended after one tick.
        assertEquals(List.of("t (clock): 10/10s"), game.type("/ava timer list"));
        assertFalse(AVACrossWorldData.getInstance().shouldRenderCrosshair);
        assertEquals(0.5F, AVACrossWorldData.getInstance().mobDropsKitsChance);
        assertEquals(RecoilRefundTypeCommand.RefundType.LINEAR, AVACrossWorldData.getInstance().recoilRefundType);
        AVAWorldData data = AVAWorldData.getInstance(level());
        assertTrue(data.hasRenderAreaEnabled());
        assertEquals("(5.5, 70.0, 5.5) yaw 90 pitch 0 radius 2", data.teamSpawns.get("eu").toString());
        game.server.tickServer();
        assertEquals(List.of("ava.weather.end"), game.type("/ava storm end"));
    }

    @Test
    void clientCommandsRunOnTheClient()
    {
        // These commands act on the client. refreshCache only marks a pending refresh. viewModel
        // opens ViewModelGUI only with an item in the client player's hand, and the screen appears
        // after one game tick.
        assertEquals(List.of("Pending Refresh"), game.type("/ava refreshCache"));
        assertTrue(AVAClientUtil.PENDING_REFRESH);
        assertEquals(List.of("ava.chat.main_hand_empty"), game.type("/ava viewModel"));
        game.minecraft.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Pistols.P226.get()));
        game.type("/ava viewModel");
        game.tick();
        assertInstanceOf(ViewModelGUI.class, game.minecraft.f_91080_);
    }
}
