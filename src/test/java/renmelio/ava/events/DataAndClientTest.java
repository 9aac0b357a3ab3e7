/*
 * Each test starts a game through Main.start(), drives it with commands, key presses, screen
 * clicks, ticks and posted Forge events, and checks the server player, the client player, static
 * config values or what a HUD overlay draws. The server player is game.player and the client
 * player is game.minecraft.f_91074_, so a gun placed on one side is not automatically in the
 * other's inventory. Helpers build a loaded M4A1 in the selected slot, send pointer and key input,
 * and capture the entries an overlay records in GuiComponent.DRAWN. Time moves only through
 * game.tick() calls, so tick counts in assertions are counts of those calls. AVAClientConfig
 * values are static and are set by several tests; only the armour test restores its value in a
 * finally block.
 */
package renmelio.ava.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.model.ItemTransforms.TransformType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import renmelio.ava.client.ClientConfigGUI;
import renmelio.ava.competitive_mode.CompetitiveModeClient;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.smart.SoldierEntity;
import renmelio.ava.entities.throwables.HandGrenadeEntity;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.misc.AVASounds;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.HurtInfo;
import renmelio.ava.misc.cap.AVAWorldData;
import renmelio.ava.misc.cap.PlayerAction;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AttemptToFireMessage;
import renmelio.ava.misc.renderers.KillEffect;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSBarbatosModel;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSSportsModel;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.world.weather.WeatherManager;

class DataAndClientTest
{
    /**
     * Game handle for the current test; its player field is the server-side player and its
     * minecraft field is the client.
     */
    private Main game;
    /**
     * Client-side player, read once in start(); tests that act on the server use game.player
     * instead.
     */
    private LocalPlayer local;

    @BeforeEach
    void start()
    {
        game = Main.start();
        local = game.minecraft.f_91074_;
    }

    @AfterEach
    void stop()
    {
        // Runs after every test whether it passed or failed, as JUnit does for @AfterEach methods.
        game.server.stopServer();
    }

    /**
     * Reads the whole file and parses it; Files.readString fails if the file was not generated,
     * and getAsJsonObject fails if the top level is not an object.
     */
    private static JsonObject json(Path file) throws Exception
    {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * Returns the same stack it puts in the slot, so a test can read or change that gun's tag
     * later. The magazine in slot 8 gives a reload something to take, so gun(player, 0) yields an
     * empty gun that the reload key can fill.
     */
    private static ItemStack gun(Player player, int ammo)
    {
        ItemStack gun = new ItemStack(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        // Overwrites the count that forceReload left, so the caller chooses the loaded rounds; the
        // tag must already exist at this point, or m_41783_ returns nothing to write to.
        gun.m_41783_().m_128405_("ammo", ammo);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, gun);
        // Slot 8 is left unchanged by the other helpers and tests in this class.
        player.m_150109_().m_6836_(8, new ItemStack(MiscItems.M4A1_MAGAZINE.get()));
        return gun;
    }

    private static void click(Screen screen, int x, int y)
    {
        // Two handler calls at the same point with button 0, in the press-then-release order of a
        // single click.
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    private void press(KeyMapping key)
    {
        // Four ticks follow the key call so that tick-driven key handlers have seen the press
        // before the caller asserts.
        KeyMapping.m_90835_(key.getKey());
        for (int i = 0; i < 4; i++)
            game.tick();
    }

    @Test
    void dataRunWritesSoundDefinitionsBlockTagsAndLootTables(@TempDir Path output) throws Exception
    {
        // Writes generated assets and data into the JUnit temp dir, which JUnit deletes after the
        // test.
        ModLoader.runData(output);
        JsonObject sounds = json(output.resolve("assets/ava/sounds.json"));
        assertTrue(sounds.has("c4_beeps"));
        assertTrue(sounds.has("m4a1_shoot"));
        // The pickaxe tag sits in the minecraft namespace, so this checks that the data run adds a
        // mod block to a vanilla tag.
        assertTrue(json(output.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json")).toString().contains("ava:plaster_white"));
        assertTrue(json(output.resolve("data/ava/loot_tables/chests/outpost_desert.json")).toString().contains("ava:regular_rifle_magazine"));
    }

    @Test
    void reloadPresetAndRadioKeysDoTheirJobs()
    {
        // Only the server player's stack is asserted; the client player also gets an empty gun so
        // the client-side key handler finds a gun in hand. Both start with 0 rounds so a reload
        // has work to do.
        ItemStack held = gun(game.player, 0);
        gun(local, 0);
        press(ClientModEventBus.RELOAD);
        // A positive "reload" value means the server stack started reloading.
        assertTrue(held.m_41783_().m_128451_("reload") > 0);
        // The preset keys act only while this config switch is on, so it is set before F2 is
        // pressed; F2 gives preset 1 and F3 preset 2.
        AVAClientConfig.ENABLE_PRESET_HOTKEY.set(true);
        press(ClientModEventBus.PRESET_F2);
        assertEquals(1, CompetitiveModeClient.getPreset());
        press(ClientModEventBus.PRESET_F3);
        assertEquals(2, CompetitiveModeClient.getPreset());
        // RADIO_1 opens category Z and RADIO_2 switches to X; pressing RADIO_2 again while X is
        // open closes the radio to NONE.
        press(ClientModEventBus.RADIO_1);
        assertSame(AVAWeaponUtil.RadioCategory.Z, AVAClientInteraction.getActiveRadio());
        press(ClientModEventBus.RADIO_2);
        assertSame(AVAWeaponUtil.RadioCategory.X, AVAClientInteraction.getActiveRadio());
        press(ClientModEventBus.RADIO_2);
        assertSame(AVAWeaponUtil.RadioCategory.NONE, AVAClientInteraction.getActiveRadio());
    }

    @Test
    void quickSwapKeyGoesBackToTheSlotHeldBefore()
    {
        // Selecting slot 2 and then 5, with a tick after each, lets the quick-swap tracking record
        // 5 as current and 2 as previous.
        for (int slot : new int[] {2, 5})
        {
            local.m_150109_().f_35977_ = slot;
            game.tick();
        }
        // Holding the key while the hotkey is disabled leaves the slot at 5; the key is then
        // released for a tick so the next press is a new one.
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.set(false);
        game.tick();
        assertEquals(5, local.m_150109_().f_35977_);
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        game.tick();
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        // With the hotkey enabled, the press swaps back to slot 2.
        AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.set(true);
        game.tick();
        assertEquals(2, local.m_150109_().f_35977_);
        // Keeping the key down for another tick does not swap again, so the swap acts once per
        // press, not once per held tick.
        game.tick();
        assertEquals(2, local.m_150109_().f_35977_);
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        game.tick();
        // The release, a fresh press and one tick swap back to slot 5; the final release comes
        // after the swap and does not undo it.
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        game.tick();
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        assertEquals(5, local.m_150109_().f_35977_);
    }

    @Test
    void clientConfigScreenSavesDiscardsAndRestores()
    {
        // The starting value is kept because the saved value is compared as its negation, so the
        // test works whichever value the config holds.
        boolean fast = AVAClientConfig.FAST_ASSETS.get();
        // The command opens the screen only after the next tick.
        game.type("/ava clientConfig");
        game.tick();
        Screen screen = assertInstanceOf(ClientConfigGUI.class, game.minecraft.f_91080_);
        // The click at (60, 45) changes the value on the screen and the click at (165, 215) closes
        // it; the assertions show the screen is gone and the change was not saved.
        click(screen, 60, 45);
        click(screen, 165, 215);
        assertNull(game.minecraft.f_91080_);
        assertEquals(fast, AVAClientConfig.FAST_ASSETS.get());
        game.type("/ava clientConfig");
        game.tick();
        screen = game.minecraft.f_91080_;
        // Second pass: (60, 45) flips the same value again and (60, 190) picks the field that is
        // edited by the key and character events below.
        click(screen, 60, 45);
        click(screen, 60, 190);
        for (int i = 0; i < 3; i++)
            screen.m_7933_(259, 0, 0);
        "300".chars().forEach(c -> game.minecraft.f_91080_.m_5534_((char) c, 0));
        // Saving with (60, 215) stores the flipped switch and RED as a fraction of 255, checked to
        // within 1.0E-6.
        click(screen, 60, 215);
        assertEquals(!fast, AVAClientConfig.FAST_ASSETS.get());
        assertEquals(30 / 255.0D, AVAClientConfig.RED.get(), 1.0E-6);
        game.type("/ava clientConfig");
        game.tick();
        screen = game.minecraft.f_91080_;
        // Third pass: (270, 215) sets the screen back to defaults before the save click, so both
        // values end equal to their defaults.
        click(screen, 270, 215);
        click(screen, 60, 215);
        assertEquals(AVAClientConfig.FAST_ASSETS.getDefault(), AVAClientConfig.FAST_ASSETS.get());
        assertEquals(AVAClientConfig.RED.getDefault(), AVAClientConfig.RED.get());
    }

    @Test
    void aimingOrDrawingStopsSprinting()
    {
        // The gun has 30 rounds, so only the "aim" and "draw" tag values vary between the ticks
        // below.
        ItemStack held = gun(game.player, 30);
        game.player.m_6858_(true);
        game.tick();
        assertTrue(game.player.m_20142_());
        // A nonzero "aim" value on the held stack ends sprinting within one tick.
        held.m_41783_().m_128405_("aim", 1);
        game.tick();
        assertFalse(game.player.m_20142_());
        // "aim" is cleared first so that only "draw" can end the second sprint, even though
        // sprinting is requested again just before the tick.
        held.m_41783_().m_128405_("aim", 0);
        held.m_41783_().m_128405_("draw", 1);
        game.player.m_6858_(true);
        game.tick();
        assertFalse(game.player.m_20142_());
    }

    /**
     * Clears the shared DRAWN list, renders one named overlay at partial tick 0.5 on a 320 by 240
     * area, and returns a copy, so a later draw() call cannot change the list a test already
     * holds.
     */
    private List<String> draw(String overlay)
    {
        ForgeGui gui = (ForgeGui) game.minecraft.f_91065_;
        GuiComponent.DRAWN.clear();
        gui.overlays.get(overlay).render(gui, new PoseStack(), 0.5F, 320, 240);
        return List.copyOf(GuiComponent.DRAWN);
    }

    /**
     * Fills the 17 by 17 layer at y = -1 around the origin, 289 positions, before deploying, then
     * returns the first SoldierEntity in the server level; orElseThrow fails the test if the
     * command placed none.
     */
    private Entity deploySoldier()
    {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-8, -1, -8), new BlockPos(8, -1, 8)))
            game.server.m_129783_().m_46597_(pos, Blocks.f_50069_.m_49966_());
        game.type("/ava deploy ava:nrf_soldier 0 0 5 0 1");
        return game.server.m_129783_().getEntityList().stream().filter(SoldierEntity.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void hurtMarkIsDrawnWhileItsTicksLast()
    {
        // Puts the player in team eu and makes eu team A before the soldier is deployed.
        game.type("/team add eu");
        game.type("/team join eu");
        game.type("/ava scoreboard setTeam A eu");
        // Max health and health go to 100 so the hits the soldier deals do not end the test before
        // a hurt record exists.
        game.player.m_21051_(Attributes.f_22276_).m_22100_(100);
        game.player.m_21153_(100);
        Entity soldier = deploySoldier();
        HurtInfo hurt = PlayerAction.getCap(local).getHurtInfo();
        // Waits at most 200 ticks and stops at the first tick that leaves a hurt record on the
        // client player.
        for (int i = 0; i < 200 && hurt.getInfos().isEmpty(); i++)
            game.tick();
        // Removing the soldier stops further hits, so exactly one mark is drawn, in the colour
        // ending ff0000.
        soldier.m_146870_();
        List<String> drawn = draw("indicators");
        assertEquals(1, drawn.size());
        assertTrue(drawn.get(0).endsWith("ff0000"));
        // After HurtInfo.DURATION more ticks the mark has expired and the overlay draws nothing.
        for (int i = 0; i < HurtInfo.DURATION; i++)
            game.tick();
        assertTrue(draw("indicators").isEmpty());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void flashGrenadeBurstingInSightCoversTheScreenInWhite()
    {
        // A grenade with flash radius 10 placed at (0.5, 1, 2.5), two blocks in front of the
        // player along z; nothing is drawn before it is ticked, and after one tick the overlay is
        // a single white fill.
        HandGrenadeEntity grenade = new HandGrenadeEntity((EntityType) AVAEntities.GRENADE.get(), game.player, game.player.f_19853_, 0, MiscItems.M67.get(), false, 0, 100, 0, 0, AVASounds.GENERIC_GRENADE_EXPLODE.get());
        grenade.flashRadius = 10;
        grenade.m_6034_(0.5, 1, 2.5);
        game.player.f_19853_.m_7967_(grenade);
        assertTrue(draw("indicators").isEmpty());
        game.tick();
        assertEquals(List.of("fill ffffffff"), draw("indicators"));
    }

    @Test
    void killingASoldierDrawsOneKillMark()
    {
        // The soldier is put back at (0.5, 0, 5.5) every tick so it stays in the same spot while
        // fire requests are sent; the loop ends when soldier.m_6084_() turns false or after 100
        // ticks.
        game.player.setGameMode(GameType.CREATIVE);
        gun(game.player, 30);
        Entity soldier = deploySoldier();
        for (int i = 0; i < 100 && soldier.m_6084_(); i++)
        {
            game.tick();
            soldier.m_6034_(0.5, 0, 5.5);
            AVAPackets.INSTANCE.sendToServer(new AttemptToFireMessage());
        }
        // The one kill mark draws two entries in the colour ending e01010.
        assertEquals(2, draw("indicators").stream().filter(drawn -> drawn.endsWith("e01010")).count());
        // After KillEffect.LIFE ticks the mark is gone.
        for (int i = 0; i < KillEffect.LIFE; i++)
            game.tick();
        assertTrue(draw("indicators").isEmpty());
    }

    @Test
    void displayedTimerShowsItsNameAndSecondsLeft()
    {
        // The timer is hidden until setDisplay is turned on; at 20 ticks per second, 20 ticks take
        // the shown value from 30 to 29.
        game.type("/scoreboard objectives add clock dummy");
        game.type("/ava timer add bomb clock 30");
        assertTrue(draw("game_mode").isEmpty());
        game.type("/ava timer modify bomb clock setDisplay true");
        assertEquals(List.of("bomb 30"), draw("game_mode"));
        for (int i = 0; i < 20; i++)
            game.tick();
        assertEquals(List.of("bomb 29"), draw("game_mode"));
    }

    @Test
    void serverSwitchHidesTheGunCrosshair()
    {
        // One tick after the gun is placed the crosshair overlay draws 4 entries.
        gun(game.player, 30);
        game.tick();
        assertEquals(4, draw("crosshair").size());
        // The command takes effect with no tick in between, so the next draw is already empty.
        game.type("/ava enableCrossHair false");
        assertTrue(draw("crosshair").isEmpty());
    }

    @Test
    void scoreboardMapIsDrawnCellByCellWhileAGameModeRuns()
    {
        // Three blocks inside the map box from (0, 64, 0) to (1, 65, 1) give the map cells
        // different contents.
        ServerLevel level = game.server.m_129783_();
        level.m_46597_(new BlockPos(0, 64, 0), Blocks.f_50069_.m_49966_());
        level.m_46597_(new BlockPos(1, 65, 0), Blocks.f_49992_.m_49966_());
        level.m_46597_(new BlockPos(1, 64, 1), Blocks.f_50069_.m_49966_());
        game.type("/ava scoreboard updateMap 0 64 0 1 65 1 north 1 true true");
        // The map is not drawn while no game mode runs; once annihilation is running, its first
        // three entries are the cell fills in order.
        assertTrue(draw("game_mode").isEmpty());
        for (String line : new String[] {"/team add eu", "/team add nrf", "/ava scoreboard setTeam A eu", "/ava scoreboard setTeam B nrf", "/scoreboard objectives add clock dummy"})
            game.type(line);
        game.type("/ava scoreboard gamemode annihilation 3 4 round clock");
        game.type("/ava scoreboard gamemode setRunning true");
        assertEquals(List.of("fill ff383838", "fill fff7e9a3", "fill ff383838"), draw("game_mode").subList(0, 3));
        // Stops the game mode and sets it back to vanilla after the check.
        game.type("/ava scoreboard gamemode setRunning false");
        game.type("/ava scoreboard gamemode vanilla");
    }

    @Test
    void handFrameInThePoseEditorLeavesThePoseStackAsItWas()
    {
        gun(game.player, 30);
        // The debug command opens the pose editor after one tick; the hand event is posted while
        // it is open, and the screen is closed before the stack is checked.
        game.type("/ava debug");
        game.tick();
        PoseStack stack = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, stack, null, 0, 0.5F, 0, 0, 0, local.m_21205_()));
        game.minecraft.f_91080_.m_7379_();
        // Passes only if the handler left the stack in its starting state, with every push matched
        // by a pop.
        assertTrue(stack.m_85851_());
    }

    @Test
    void clientStormEndsInTheSameTickAsTheServers()
    {
        // Client and server storm state come from the same AVAWorldData type, one per level. The
        // loop checks at every tick that the client still runs while the server does, so the
        // client cannot stop early; the final assertion shows it did not run past the server
        // either. At most 100 ticks.
        game.type("/ava storm start sand 40 50 0 0");
        WeatherManager server = AVAWorldData.getInstance(game.server.m_129783_()).weatherManager;
        WeatherManager client = AVAWorldData.getInstance(game.minecraft.f_91073_).weatherManager;
        for (int i = 0; i < 100 && server.isRunning(); i++)
        {
            assertTrue(client.isRunning());
            game.tick();
        }
        assertFalse(server.isRunning() || client.isRunning());
    }

    @Test
    void livingEntitiesOutsideEnabledRenderingAreasAreNotDrawn()
    {
        // EVENT_BUS.post returns true when the event was cancelled: rendering is cancelled while
        // the player is outside the enabled area from (100, 60, 100) to (110, 70, 110) and allowed
        // once the player stands at its centre.
        game.type("/ava renderingArea add base 100 60 100 110 70 110");
        game.type("/ava renderingArea enable base");
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(local, null, 0, new PoseStack(), null, 0)));
        local.m_6034_(105.5, 65, 105.5);
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(local, null, 0, new PoseStack(), null, 0)));
    }

    @Test
    void anotherPlayersKillShowsInTheKillTips()
    {
        // A second server player fires from the origin at an armour stand three blocks along z
        // with 1 health; the main player is moved to x = 5, off that line. The kill tip list must
        // grow by exactly one.
        ServerPlayer guest = new ServerPlayer(game.server, game.server.m_129783_(), "Guest");
        game.server.m_6846_().placeNewPlayer(guest, false);
        game.player.m_6034_(5, 0, 0);
        ArmorStand stand = new ArmorStand(EntityType.f_20529_, guest.f_19853_);
        stand.m_6034_(0, 0, 3);
        stand.m_21153_(1);
        guest.f_19853_.m_7967_(stand);
        ItemStack held = gun(guest, 30);
        game.tick();
        int tips = AVAClientUtil.KILLTIPS.size();
        ((AVAItemGun) held.m_41720_()).fire(guest.f_19853_, guest, held, false);
        assertEquals(tips + 1, AVAClientUtil.KILLTIPS.size());
    }

    @Test
    void aGunsTooltipShowsItsAmmo()
    {
        // With 12 rounds loaded, a tooltip line reads "12/30".
        ItemStack held = gun(local, 12);
        assertTrue(held.m_41651_(local, TooltipFlag.NORMAL).stream().anyMatch(line -> line.getString().equals("12/30")));
    }

    @Test
    void everyRegisteredSoundHasItsDefinition(@TempDir Path output) throws Exception
    {
        // Every sound registered in the ava namespace must have a key in sounds.json equal to its
        // path; the assertion message names the sound that is missing.
        ModLoader.runData(output);
        JsonObject sounds = json(output.resolve("assets/ava/sounds.json"));
        for (SoundEvent sound : ForgeRegistries.SOUND_EVENTS)
            if (ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135827_().equals("ava"))
                assertTrue(sounds.has(ForgeRegistries.SOUND_EVENTS.getKey(sound).m_135815_()), ForgeRegistries.SOUND_EVENTS.getKey(sound).toString());
    }

    @Test
    void berettaSkinsRegisterTheirOwnMagazines()
    {
        List<ResourceLocation> models = new ArrayList<>();
        // Posting the event fills the list with the extra model locations; both Beretta skins must
        // add their own magazine.
        ModLoader.postModEvent(new ModelEvent.RegisterAdditional(models));
        assertTrue(models.containsAll(List.of(Beretta92FSBarbatosModel.MAGAZINE, Beretta92FSSportsModel.MAGAZINE)));
    }

    /**
     * The anonymous stack records each call's three factors instead of applying them, so the
     * result holds three entries per scale call and is empty if the transform never scales.
     */
    private static List<Float> scales(ItemStack stack, LivingEntity holder, TransformType type)
    {
        List<Float> scales = new ArrayList<>();
        PoseStack pose = new PoseStack()
        {
            @Override
            public void m_85841_(float x, float y, float z)
            {
                scales.addAll(List.of(x, y, z));
            }
        };
        ((AVAItemGun) stack.m_41720_()).getStaticModel(holder, stack).applyTransform(type, pose, false);
        return scales;
    }

    @Test
    void gunModelsKeepTheirScaleWhileRunningOrFiring()
    {
        // AK12 held by a sprinting client player: each recorded factor must lie between 0 and 2,
        // exclusive.
        ItemStack ak12 = new ItemStack(Rifles.AK12.get());
        local.m_150109_().m_6836_(local.m_150109_().f_35977_, ak12);
        local.m_6858_(true);
        assertTrue(scales(ak12, local, TransformType.FIRST_PERSON_RIGHT_HAND).stream().allMatch(scale -> scale > 0 && scale < 2));
        // A Remington with "fire" set to 2 and no holder scales once in the GUI transform, by
        // exactly 0.5 on each axis.
        ItemStack remington = new ItemStack(Rifles.REMINGTON870.get());
        AVAItemGun.initTags(remington);
        remington.m_41783_().m_128405_("fire", 2);
        assertEquals(List.of(0.5F, 0.5F, 0.5F), scales(remington, null, TransformType.GUI));
    }

    @Test
    void c4HandPosesStayNearTheView()
    {
        local.m_150109_().m_6836_(local.m_150109_().f_35977_, new ItemStack(MiscItems.C4.get()));
        List<Float> moves = new ArrayList<>();
        // Records each three-float m_252880_ call and then passes it on, so the transforms still
        // apply; 9 values mean three calls, each component below 1 in size.
        PoseStack pose = new PoseStack()
        {
            @Override
            public void m_252880_(float x, float y, float z)
            {
                moves.addAll(List.of(x, y, z));
                super.m_252880_(x, y, z);
            }
        };
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, pose, null, 0, 0.5F, 0, 0, 0, local.m_21205_()));
        assertEquals(9, moves.size());
        assertTrue(moves.stream().allMatch(move -> Math.abs(move) < 1));
    }

    @Test
    void deployedBotsHaveRenderers()
    {
        // Three bot types are deployed at (3, 0, 0); one tick lets the client level receive them,
        // and each must have a renderer from the client's dispatcher.
        for (String bot : new String[] {"eu_soldier", "nrf_soldier", "blue_melee_guard"})
            game.type("/ava deploy ava:" + bot + " 3 0 0 0 1");
        game.tick();
        List<Entity> bots = game.minecraft.f_91073_.getEntityList().stream().filter(Mob.class::isInstance).toList();
        assertEquals(3, bots.size());
        bots.forEach(bot -> assertNotNull(game.minecraft.m_91290_().m_114382_(bot)));
    }

    @Test
    void armourKeepsTheOriginalModelWhenItsOwnIsSwitchedOff()
    {
        ItemStack helmet = new ItemStack(MiscItems.NRF_STANDARD_HELMET.get());
        // With the switch off, the helmet must hand back the exact instance it was given; the
        // finally block turns the switch back on even if the assertion fails.
        PlayerModel<?> original = new PlayerModel<>(game.minecraft.m_167973_().m_171103_(ModelLayers.f_171162_), false);
        AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.set(false);
        try
        {
            assertSame(original, helmet.m_41720_().getRenderPropertiesInternal().getHumanoidArmorModel(local, helmet, EquipmentSlot.HEAD, original));
        }
        finally
        {
            AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.set(true);
        }
    }
}
