/*
 * Tests gun behaviour on the server by sending the packets a client sends (fire, reload, aim,
 * mastery lock) and ticking the server, then reading the held stack's "ammo", "reload", "aim" and
 * "inner_capacity" tag values, its m_41773_ value, and target health. start() turns competitive
 * mode off, so reloads take magazines unless a test turns it back on. tick(n) moves only the
 * server; tests that check client state call game.tick() or minecraft.tick() instead. Other tests
 * open the mastery table screen or post client events and render stages.
 */
package renmelio.ava.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.mastery_table.MasteryGUI;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MeleeWeapons;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Pistols;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.items.init.SpecialWeapons;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.items.miscs.gun_status.GunStatusClientManager;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AimMessage;
import renmelio.ava.misc.packets.AttemptToFireMessage;
import renmelio.ava.misc.packets.LockMasteryMessage;
import renmelio.ava.misc.packets.ReloadMessage;

class GunsTest
{
    private Main game;
    private ServerPlayer player;

    @BeforeEach
    void start()
    {
        game = Main.start();
        player = game.player;
        game.type("/ava enableCompetitiveMode false");
    }

    /**
     * Puts a fresh one-item stack in the selected slot and returns that same stack for later tag
     * reads.
     */
    private ItemStack hold(Item item)
    {
        ItemStack stack = new ItemStack(item);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
        return stack;
    }

    private void send(Object message)
    {
        AVAPackets.INSTANCE.sendToServer(message);
    }

    /**
     * Ticks the server only, so client-side state does not advance during these loops.
     */
    private void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
            game.server.tickServer();
    }

    @Test
    void fireTakesARoundHitsTheTargetAndKeepsTheFireRate()
    {
        ItemStack gun = hold(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        ArmorStand stand = new ArmorStand(EntityType.f_20529_, player.f_19853_);
        stand.m_6034_(0, 0, 5);
        player.f_19853_.m_7967_(stand);
        float health = stand.m_21223_();
        send(new AttemptToFireMessage());
        CompoundTag tag = gun.m_41783_();
        assertEquals(29, tag.m_128451_("ammo"));
        assertEquals(1, gun.m_41773_());
        assertEquals(health - 6.5F, stand.m_21223_(), 1.0E-4);
        send(new AttemptToFireMessage());
        assertEquals(29, tag.m_128451_("ammo"));
        tick(2);
        send(new AttemptToFireMessage());
        assertEquals(28, tag.m_128451_("ammo"));
    }

    @Test
    void reloadRunsOverTicksAndTakesRoundsFromMagazinesThenKits()
    {
        ItemStack gun = hold(Rifles.M4A1.get());
        send(new ReloadMessage());
        CompoundTag tag = gun.m_41783_();
        assertEquals(0, tag.m_128451_("reload"));
        ItemStack mags = new ItemStack(MiscItems.M4A1_MAGAZINE.get(), 12);
        ItemStack kit = new ItemStack(MiscItems.AMMO_KIT.get());
        player.m_150109_().m_6836_(5, mags);
        player.m_150109_().m_6836_(6, kit);
        send(new ReloadMessage());
        assertEquals(1, tag.m_128451_("reload"));
        tick(68);
        assertEquals(0, tag.m_128451_("ammo"));
        tick(1);
        assertEquals(30, tag.m_128451_("ammo"));
        assertEquals(0, tag.m_128451_("reload"));
        assertEquals(0, gun.m_41773_());
        assertTrue(mags.m_41619_());
        assertEquals(18, kit.m_41773_());
    }

    @Test
    void competitiveReloadTakesTheInnerCapacityOnly()
    {
        game.type("/ava enableCompetitiveMode true");
        ItemStack gun = hold(Rifles.M4A1.get());
        CompoundTag tag = AVAItemGun.initTags(gun);
        player.m_150109_().m_6836_(5, new ItemStack(MiscItems.M4A1_MAGAZINE.get(), 16));
        send(new ReloadMessage());
        assertEquals(0, tag.m_128451_("reload"));
        tag.m_128405_("ammo", 25);
        tag.m_128405_("inner_capacity", 8);
        send(new ReloadMessage());
        tick(69);
        game.type("/ava enableCompetitiveMode false");
        assertEquals(30, tag.m_128451_("ammo"));
        assertEquals(3, tag.m_128451_("inner_capacity"));
        assertEquals(16, player.m_150109_().m_8020_(5).m_41613_());
    }

    @Test
    void rocketLauncherLoadsOnlyTheRoundsItsRocketsAndKitHold()
    {
        ItemStack gun = hold(SpecialWeapons.M202.get());
        ItemStack rockets = new ItemStack(MiscItems.M202_ROCKET.get(), 2);
        player.m_150109_().m_6836_(5, rockets);
        send(new ReloadMessage());
        CompoundTag tag = gun.m_41783_();
        tick(200);
        assertEquals(2, tag.m_128451_("ammo"));
        assertTrue(rockets.m_41619_());
        ItemStack kit = new ItemStack(MiscItems.AMMO_KIT.get());
        kit.m_41721_(kit.m_41776_() - 1);
        player.m_150109_().m_6836_(6, kit);
        send(new ReloadMessage());
        tick(200);
        assertEquals(3, tag.m_128451_("ammo"));
        assertEquals(kit.m_41776_(), kit.m_41773_());
    }

    @Test
    void shotgunLoadsShellByShellUntilAimed()
    {
        ItemStack gun = hold(Rifles.REMINGTON870.get());
        ItemStack shells = new ItemStack(MiscItems.SHOTGUN_AMMO.get(), 5);
        player.m_150109_().m_6836_(5, shells);
        send(new ReloadMessage());
        CompoundTag tag = gun.m_41783_();
        tick(29);
        assertEquals(1, tag.m_128451_("ammo"));
        assertEquals(1, tag.m_128451_("reload"));
        tick(29);
        assertEquals(2, tag.m_128451_("ammo"));
        send(new AimMessage(true));
        assertEquals(0, tag.m_128451_("reload"));
        assertEquals(1, tag.m_128451_("aim"));
        tick(40);
        assertEquals(2, tag.m_128451_("ammo"));
        assertEquals(3, shells.m_41613_());
    }

    @Test
    void aimMovesTheSightAndIsRefusedWhileSprintingOrFiring()
    {
        ItemStack gun = hold(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        CompoundTag tag = gun.m_41783_();
        player.m_6858_(true);
        send(new AimMessage(true));
        assertFalse(AVAWeaponUtil.isWeaponAiming(gun));
        player.m_6858_(false);
        send(new AimMessage(true));
        assertEquals(1, tag.m_128451_("aim"));
        tick(5);
        assertEquals(4, tag.m_128451_("aim"));
        send(new AimMessage(false));
        assertEquals(-3, tag.m_128451_("aim"));
        tick(3);
        assertFalse(AVAWeaponUtil.isWeaponAiming(gun));
        // Aiming straight after a shot is refused, and accepted again 6 ticks later, starting from
        // 1.
        send(new AttemptToFireMessage());
        send(new AimMessage(true));
        assertFalse(AVAWeaponUtil.isWeaponAiming(gun));
        tick(6);
        send(new AimMessage(true));
        assertEquals(1, tag.m_128451_("aim"));
    }

    @Test
    void masteryIsLockedOnTheHeldGunOnly()
    {
        ItemStack knife = hold(MeleeWeapons.FIELD_KNIFE.get());
        send(new LockMasteryMessage("scout"));
        assertNull(GunMasteryManager.ofUnsafe(knife).getMastery());
        ItemStack gun = hold(Rifles.M4A1.get());
        send(new LockMasteryMessage("scout"));
        assertEquals(GunMasteryManager.SCOUT, GunMasteryManager.ofUnsafe(gun).getMastery());
        assertEquals(0, GunMasteryManager.ofUnsafe(gun).getLevel());
        send(new LockMasteryMessage("none"));
        assertNull(GunMasteryManager.ofUnsafe(gun).getMastery());
    }

    /**
     * Places the table three blocks along z, uses it through its block state, ticks once and
     * returns whatever screen is open, or null if none opened.
     */
    private Screen useMasteryTable()
    {
        BlockPos pos = new BlockPos(0, 0, 3);
        player.f_19853_.m_46597_(pos, AVABlocks.MASTERY_TABLE.get().m_49966_());
        player.f_19853_.m_8055_(pos).m_60664_(player.f_19853_, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        game.tick();
        return game.minecraft.f_91080_;
    }

    @Test
    void masteryTablePicksTheHeldGunsMasteryOnlyOnce()
    {
        // Clicking (213, 45) after one render picks medic for the held P226 at level 0 and closes
        // the screen.
        ItemStack gun = hold(Pistols.P226.get());
        Screen screen = assertInstanceOf(MasteryGUI.class, useMasteryTable());
        screen.m_86412_(new PoseStack(), 213, 45, 0);
        screen.m_6375_(213, 45, 0);
        assertEquals(GunMasteryManager.MEDIC, GunMasteryManager.ofUnsafe(gun).getMastery());
        assertEquals(0, GunMasteryManager.ofUnsafe(gun).getLevel());
        assertNull(game.minecraft.f_91080_);
        // Reopened, the screen shows a single inactive button with the locked mastery and its
        // level.
        screen = assertInstanceOf(MasteryGUI.class, useMasteryTable());
        assertEquals(List.of("ava.mastery.title.medic 0"), screen.m_6702_().stream().map(w -> ((Button) w).m_6035_().getString()).toList());
        assertFalse(((Button) screen.m_6702_().get(0)).f_93623_);
        // The screen is closed and the held stack is replaced with ItemStack.f_41583_; the table
        // then opens nothing and the newest chat message is the invalid key.
        game.minecraft.m_91152_(null);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, ItemStack.f_41583_);
        assertNull(useMasteryTable());
        List<String> messages = game.minecraft.f_91065_.m_93076_().getMessages();
        assertEquals("ava.mastery.invalid", messages.get(messages.size() - 1));
    }

    @Test
    void reloadProgressAdvancesOnTheClientEachTick()
    {
        // Client-side reload progress must grow by one per game tick, 4 over the 4 ticks after the
        // first.
        ItemStack gun = hold(Rifles.M4A1.get());
        player.m_150109_().m_6836_(5, new ItemStack(MiscItems.M4A1_MAGAZINE.get()));
        send(new ReloadMessage());
        game.tick();
        int progress = GunStatusClientManager.INSTANCE.getProgressFor(gun, "reload", false);
        for (int i = 0; i < 4; i++)
            game.tick();
        assertEquals(progress + 4, GunStatusClientManager.INSTANCE.getProgressFor(gun, "reload", false));
    }

    @Test
    void remingtonAimsOnARightClick()
    {
        // One tick lets the client see the Remington before the right-button press is posted.
        ItemStack gun = hold(Rifles.REMINGTON870.get());
        game.tick();
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(GLFW.GLFW_MOUSE_BUTTON_2, GLFW.GLFW_PRESS, 0));
        assertTrue(AVAWeaponUtil.isWeaponAiming(gun));
    }

    @Test
    void attackDamageBoostRaisesTheDamageOfAShot()
    {
        // With the attack damage boost set to 5, the shot takes 6.5 times 1.5, that is 9.75, from
        // the stand.
        game.type("/ava playerBoosts attackDamage set Player 5");
        ItemStack gun = hold(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        ArmorStand stand = new ArmorStand(EntityType.f_20529_, player.f_19853_);
        stand.m_6034_(0, 0, 5);
        player.f_19853_.m_7967_(stand);
        float health = stand.m_21223_();
        send(new AttemptToFireMessage());
        assertEquals(health - 6.5F * 1.5F, stand.m_21223_(), 1.0E-4);
    }

    @Test
    void shotTurnsTheShootersClientViewUpByTheRecoil()
    {
        ItemStack gun = hold(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        // After 10 client ticks the client pitch is lower by exactly the gun's recoil, to within
        // 1.0E-4; a lower pitch turns the view up.
        float pitch = game.minecraft.f_91074_.m_146909_();
        send(new AttemptToFireMessage());
        for (int i = 0; i < 10; i++)
            game.minecraft.tick();
        assertEquals(pitch - ((AVAItemGun) gun.m_41720_()).getRecoil(gun), game.minecraft.f_91074_.m_146909_(), 1.0E-4);
    }

    @Test
    void shotLeavesAHoleWhereItHitsAndATrailDrawnWhileTheirSwitchesAllow()
    {
        ItemStack gun = hold(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        // The player stands at (0.5, 0, 0.5) facing the block placed at (0, 1, 5), so the client
        // world data records the hole at that block and one trail.
        player.m_6034_(0.5, 0, 0.5);
        player.f_19853_.m_46597_(new BlockPos(0, 1, 5), Blocks.f_50069_.m_49966_());
        send(new AttemptToFireMessage());
        AVAWorldData data = AVAWorldData.getInstance(game.minecraft.f_91073_);
        assertEquals(new BlockPos(0, 1, 5), data.getBulletHoles().get(0).getPos());
        assertEquals(1, data.getBulletTrails().size());
        List<Integer> drawn = new ArrayList<>();
        // Counts m_85836_ calls made while the stage event is handled.
        PoseStack pose = new PoseStack()
        {
            @Override
            public void m_85836_()
            {
                drawn.add(drawn.size());
                super.m_85836_();
            }
        };
        RenderLevelStageEvent event = new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose, new Camera());
        MinecraftForge.EVENT_BUS.post(event);
        // Both effects on give 2 calls; with holes off one more is added, and with both off none,
        // so the total is 3. The switches are turned back on before that total is checked.
        assertEquals(2, drawn.size());
        AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT.set(false);
        MinecraftForge.EVENT_BUS.post(event);
        AVAClientConfig.ENABLE_BULLET_TRAIL_EFFECT.set(false);
        MinecraftForge.EVENT_BUS.post(event);
        AVAClientConfig.ENABLE_BULLET_HOLE_EFFECT.set(true);
        AVAClientConfig.ENABLE_BULLET_TRAIL_EFFECT.set(true);
        assertEquals(3, drawn.size());
    }
}
