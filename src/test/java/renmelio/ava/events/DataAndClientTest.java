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
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import renmelio.ava.client.ClientConfigGUI;
import renmelio.ava.competitive_mode.CompetitiveModeClient;
import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAClientConfig;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSBarbatosModel;
import renmelio.ava.misc.renderers.models.beretta_92fs.Beretta92FSSportsModel;

class DataAndClientTest
{
    private Main game;
    private LocalPlayer local;

    @BeforeEach
    void start()
    {
        game = Main.start();
        local = game.minecraft.f_91074_;
    }

    private static JsonObject json(Path file) throws Exception
    {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static ItemStack gun(Player player, int ammo)
    {
        ItemStack gun = new ItemStack(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        gun.m_41783_().m_128405_("ammo", ammo);
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, gun);
        player.m_150109_().m_6836_(8, new ItemStack(MiscItems.M4A1_MAGAZINE.get()));
        return gun;
    }

    private static void click(Screen screen, int x, int y)
    {
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    private void press(KeyMapping key)
    {
        KeyMapping.m_90835_(key.getKey());
        for (int i = 0; i < 4; i++)
            game.tick();
    }

    @Test
    void dataRunWritesSoundDefinitionsTagsAndLootTables(@TempDir Path output) throws Exception
    {
        ModLoader.runData(output);
        JsonObject sounds = json(output.resolve("assets/ava/sounds.json"));
        assertTrue(sounds.has("c4_beeps"));
        assertTrue(sounds.has("m4a1_shoot"));
        assertTrue(json(output.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json")).toString().contains("ava:plaster_white"));
        assertTrue(Files.exists(output.resolve("data/ava/tags/worldgen/structure_set/ava_dimension_structure_set.json")));
        assertTrue(json(output.resolve("data/ava/loot_tables/chests/outpost_desert.json")).toString().contains("ava:regular_rifle_magazine"));
    }

    @Test
    void reloadPresetAndRadioKeysDoTheirJobs()
    {
        ItemStack held = gun(game.player, 0);
        gun(local, 0);
        press(ClientModEventBus.RELOAD);
        assertTrue(held.m_41783_().m_128451_("reload") > 0);
        AVAClientConfig.ENABLE_PRESET_HOTKEY.set(true);
        press(ClientModEventBus.PRESET_F2);
        assertEquals(1, CompetitiveModeClient.getPreset());
        press(ClientModEventBus.PRESET_F3);
        assertEquals(2, CompetitiveModeClient.getPreset());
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
        for (int slot : new int[] {2, 5})
        {
            local.m_150109_().f_35977_ = slot;
            game.tick();
        }
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.set(false);
        game.tick();
        assertEquals(5, local.m_150109_().f_35977_);
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        game.tick();
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.set(true);
        game.tick();
        assertEquals(2, local.m_150109_().f_35977_);
        game.tick();
        assertEquals(2, local.m_150109_().f_35977_);
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        game.tick();
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), true);
        game.tick();
        KeyMapping.m_90837_(ClientModEventBus.QUICK_SWAP.getKey(), false);
        assertEquals(5, local.m_150109_().f_35977_);
    }

    @Test
    void clientConfigScreenSavesDiscardsAndRestores()
    {
        boolean fast = AVAClientConfig.FAST_ASSETS.get();
        game.type("/ava clientConfig");
        game.tick();
        Screen screen = assertInstanceOf(ClientConfigGUI.class, game.minecraft.f_91080_);
        click(screen, 60, 45);
        click(screen, 165, 215);
        assertNull(game.minecraft.f_91080_);
        assertEquals(fast, AVAClientConfig.FAST_ASSETS.get());
        game.type("/ava clientConfig");
        game.tick();
        screen = game.minecraft.f_91080_;
        click(screen, 60, 45);
        click(screen, 60, 190);
        for (int i = 0; i < 3; i++)
            screen.m_7933_(259, 0, 0);
        "300".chars().forEach(c -> game.minecraft.f_91080_.m_5534_((char) c, 0));
        click(screen, 60, 215);
        assertEquals(!fast, AVAClientConfig.FAST_ASSETS.get());
        assertEquals(30 / 255.0D, AVAClientConfig.RED.get(), 1.0E-6);
        game.type("/ava clientConfig");
        game.tick();
        screen = game.minecraft.f_91080_;
        click(screen, 270, 215);
        click(screen, 60, 215);
        assertEquals(AVAClientConfig.FAST_ASSETS.getDefault(), AVAClientConfig.FAST_ASSETS.get());
        assertEquals(AVAClientConfig.RED.getDefault(), AVAClientConfig.RED.get());
    }

    @Test
    void clientRegistersKeysAndRenderersAndItsOverlaysDraw()
    {
        assertTrue(List.of(game.minecraft.f_91066_.f_92059_).containsAll(List.of(ClientModEventBus.RELOAD, ClientModEventBus.QUICK_SWAP, ClientModEventBus.RADIO_2)));
        game.minecraft.loadResources();
        assertNotNull(game.minecraft.m_91290_().m_114382_(new C4Entity(local.f_19853_, local)));
        ForgeGui gui = (ForgeGui) game.minecraft.f_91065_;
        assertEquals(5, gui.overlays.size());
        gui.m_93030_(new PoseStack(), 0.5F);
        gun(local, 30);
        game.tick();
        gui.m_93030_(new PoseStack(), 0.5F);
        game.type("/ava enableCompetitiveMode true");
        gui.m_93030_(new PoseStack(), 0.5F);
        game.type("/ava enableCompetitiveMode false");
    }

    @Test
    void aimingOrReloadingStopsSprinting()
    {
        ItemStack held = gun(game.player, 30);
        game.player.m_6858_(true);
        game.tick();
        assertTrue(game.player.m_20142_());
        held.m_41783_().m_128405_("aim", 1);
        game.tick();
        assertFalse(game.player.m_20142_());
        held.m_41783_().m_128405_("aim", 0);
        held.m_41783_().m_128405_("draw", 1);
        game.player.m_6858_(true);
        game.tick();
        assertFalse(game.player.m_20142_());
    }

    @Test
    void everyRegisteredSoundHasItsDefinition(@TempDir Path output) throws Exception
    {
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
        ModLoader.postModEvent(new ModelEvent.RegisterAdditional(models));
        assertTrue(models.containsAll(List.of(Beretta92FSBarbatosModel.MAGAZINE, Beretta92FSSportsModel.MAGAZINE)));
    }

    @Test
    void c4HandPosesStayNearTheView()
    {
        game.minecraft.loadResources();
        local.m_150109_().m_6836_(local.m_150109_().f_35977_, new ItemStack(MiscItems.C4.get()));
        List<Float> moves = new ArrayList<>();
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
        game.minecraft.loadResources();
        for (String bot : new String[] {"eu_soldier", "nrf_soldier", "blue_melee_guard"})
            game.type("/ava deploy ava:" + bot + " 3 0 0 0 1");
        game.tick();
        List<Entity> bots = game.minecraft.f_91073_.getEntityList().stream().filter(Mob.class::isInstance).toList();
        assertEquals(3, bots.size());
        bots.forEach(bot -> assertNotNull(game.minecraft.m_91290_().m_114382_(bot)));
    }
}
