package renmelio.ava.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.blocks.builders_table.BuildersGUI;
import renmelio.ava.blocks.colouring_table.GunColouringGUI;
import renmelio.ava.blocks.colouring_table.GunColouringTableContainer;
import renmelio.ava.blocks.command_executor_block.CommandExecutorScreen;
import renmelio.ava.blocks.command_executor_block.CommandExecutorTE;
import renmelio.ava.blocks.repairable.RepairableTileEntity;
import renmelio.ava.entities.AVAEntities;
import renmelio.ava.entities.objects.c4.C4Entity;
import renmelio.ava.events.CommonModEventBus;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.Materials;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.AttemptToFireMessage;

class BlocksTest
{
    private Main game;
    private ServerLevel level;
    private final BlockPos pos = new BlockPos(0, 0, 3);

    @BeforeEach
    void start()
    {
        game = Main.start();
        level = game.server.m_129783_();
    }

    private InteractionResult use(Block block)
    {
        level.m_46597_(pos, block.m_49966_());
        return level.m_8055_(pos).m_60664_(level, game.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    private static void click(Screen screen, int x, int y)
    {
        screen.m_86412_(new PoseStack(), x, y, 0);
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    private static void type(Screen screen, int x, int y, String text)
    {
        click(screen, x, y);
        for (int i = 0; i < 10; i++)
            screen.m_7933_(259, 0, 0);
        text.chars().forEach(c -> screen.m_5534_((char) c, 0));
    }

    private Inventory inventory()
    {
        return game.player.m_150109_();
    }

    private int stairs()
    {
        int count = 0;
        for (int slot = 0; slot < inventory().m_6643_(); slot++)
            if (inventory().m_8020_(slot).m_41720_() == AVABuildingBlocks.SMOOTH_STONE_STAIRS.get().m_5456_())
                count += inventory().m_8020_(slot).m_41613_();
        return count;
    }

    @Test
    void modLoadsWithEveryRegistryFilled()
    {
        int blocks = 0;
        for (ResourceLocation name : ForgeRegistries.BLOCKS.getKeys())
            if (name.m_135827_().equals("ava") && !name.m_135815_().equals("void_water_block"))
            {
                blocks++;
                assertTrue(ForgeRegistries.ITEMS.containsKey(name), name::toString);
            }
        assertEquals(93, blocks);
        assertEquals(35, AVABlocks.REPAIRABLES.size());
        AVABlocks.REPAIRABLES.forEach(block -> assertTrue(CommonModEventBus.REPAIRABLE_TE.get().m_155262_(block.get().m_49966_())));
        assertSame(CommonModEventBus.GUN_COLOURING_TABLE_CONTAINER.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("ava", "gun_colouring_table")));
        assertTrue(ForgeRegistries.FLUIDS.containsKey(new ResourceLocation("ava", "void_water")));
        assertEquals(10, ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(name -> name.m_135827_().equals("ava")).count());
        List.of(AVAEntities.EU_SOLDIER, AVAEntities.NRF_SOLDIER, AVAEntities.BLUE_MELEE_GUARD).forEach(type -> assertTrue(DefaultAttributes.SUPPLIERS.containsKey(type.get())));
        assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("ava", "c4_beeps")));
        assertEquals(19, game.server.m_129892_().m_82094_().getRoot().getChild("ava").getChildren().size());
    }

    @Test
    void commandExecutorIsEditedByAnOperatorAndRunsAfterItsDelay()
    {
        assertEquals(InteractionResult.PASS, use(AVABlocks.COMMAND_EXECUTOR.get()));
        assertNull(game.minecraft.f_91080_);
        game.player.setGameMode(GameType.CREATIVE);
        game.minecraft.f_91074_.setGameMode(GameType.CREATIVE);
        assertEquals(InteractionResult.CONSUME, use(AVABlocks.COMMAND_EXECUTOR.get()));
        Screen screen = assertInstanceOf(CommandExecutorScreen.class, game.minecraft.f_91080_);
        type(screen, 100, 55, "ava site a radius 33");
        type(screen, 120, 115, "5");
        type(screen, 200, 115, "3");
        type(screen, 280, 115, "1");
        click(screen, 100, 200);
        assertNull(game.minecraft.f_91080_);
        CommandExecutorTE te = (CommandExecutorTE) level.m_7702_(pos);
        assertEquals("ava site a radius 33", te.getCommandBlock().m_45438_());
        assertEquals(List.of(5, 0, 0), List.of(te.constantDelay, te.minRandDelay, te.maxRandDelay));
        AVAServerConfig.A_SITE_RADIUS.set(1);
        game.tick();
        assertEquals(33, AVAServerConfig.A_SITE_RADIUS.get());
        AVAServerConfig.A_SITE_RADIUS.set(1);
        for (int i = 0; i < 5; i++)
        {
            assertEquals(1, AVAServerConfig.A_SITE_RADIUS.get());
            game.tick();
        }
        assertEquals(33, AVAServerConfig.A_SITE_RADIUS.get());
    }

    @Test
    void siteGivesASignalForASecondAfterAChargeExplodesNextToIt()
    {
        level.m_46597_(pos, AVABlocks.SITE_A.get().m_49966_());
        C4Entity c4 = new C4Entity(level, game.player);
        c4.m_6034_(pos.m_123341_() + 2.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        c4.rangeTravelled = 799;
        level.m_7967_(c4);
        BlockState state = level.m_8055_(pos);
        assertEquals(0, state.m_60734_().m_6378_(state, level, pos, Direction.UP));
        game.tick();
        state = level.m_8055_(pos);
        assertEquals(15, state.m_60734_().m_6378_(state, level, pos, Direction.UP));
        for (int i = 0; i < 20; i++)
            game.tick();
        assertFalse(level.m_8055_(pos).m_61143_(SiteBlock.POWERED));
        assertSame(AVABlocks.SITE_A.get(), level.m_8055_(pos).m_60734_());
    }

    @Test
    void repairableGlassBreaksWhenShotAndIsRepairedByCommand()
    {
        level.m_46597_(pos, AVABlocks.REPAIRABLE_GLASS.get().m_49966_());
        for (int i = 0; i < 600; i++)
            game.tick();
        ItemStack gun = new ItemStack(Rifles.M4A1.get());
        ((AVAItemGun) gun.m_41720_()).forceReload(gun);
        inventory().m_6836_(inventory().f_35977_, gun);
        game.player.m_6034_(0.5, -1.0, 0.5);
        AVAPackets.INSTANCE.sendToServer(new AttemptToFireMessage());
        RepairableTileEntity glass = (RepairableTileEntity) level.m_7702_(pos);
        assertTrue(glass.destructed());
        assertTrue(level.m_8055_(pos).m_60812_(level, pos).m_83281_());
        game.type("/ava setRepairablesRepaired true");
        assertFalse(glass.destructed());
        game.type("/ava setRepairablesRepaired false");
        assertTrue(glass.destructed());
        level.m_46597_(pos, AVABlocks.SITE_B.get().m_49966_());
        assertNull(level.m_7702_(pos));
    }

    @Test
    void colouringTablePaintsTheHeldGunWithTheChosenSkinForItsRecipe()
    {
        inventory().m_6836_(0, new ItemStack(Rifles.M4A1.get()));
        assertEquals(InteractionResult.SUCCESS, use(AVABlocks.GUN_COLOURING_TABLE.get()));
        assertInstanceOf(GunColouringTableContainer.class, game.player.f_36096_);
        assertTrue(game.player.f_36096_.m_6875_(game.player));
        Screen screen = assertInstanceOf(GunColouringGUI.class, game.minecraft.f_91080_);
        game.tick();
        click(screen, 265, 60);
        game.tick();
        click(screen, 205, 97);
        assertSame(Rifles.M4A1.get(), inventory().m_8020_(0).m_41720_());
        inventory().m_6836_(5, new ItemStack(Materials.PLASTIC.get(), 2));
        inventory().m_6836_(6, new ItemStack(Materials.CERAMIC.get(), 1));
        game.tick();
        click(screen, 205, 97);
        assertSame(Rifles.M4A1_DREAMCATCHER.get(), inventory().m_8020_(0).m_41720_());
        assertTrue(inventory().m_8020_(5).m_41619_() && inventory().m_8020_(6).m_41619_());
        level.m_46597_(pos, AVABlocks.SITE_A.get().m_49966_());
        assertFalse(game.player.f_36096_.m_6875_(game.player));
    }

    @Test
    void buildersTableCraftsTheChosenBlockInBatches()
    {
        assertEquals(InteractionResult.SUCCESS, use(AVABlocks.BUILDERS_TABLE.get()));
        game.tick();
        Screen screen = assertInstanceOf(BuildersGUI.class, game.minecraft.f_91080_);
        click(screen, 115, 23);
        inventory().m_6836_(5, new ItemStack(Materials.CERAMIC.get(), 33));
        click(screen, 300, 122);
        assertEquals(4, stairs());
        assertEquals(30, inventory().m_8020_(5).m_41613_());
        click(screen, 300, 133);
        assertEquals(44, stairs());
        click(screen, 300, 133);
        assertEquals(44, stairs());
    }
}
