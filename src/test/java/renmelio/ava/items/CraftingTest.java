/*
 * Sends crafting, builder crafting and painting requests as packets and drives the gun crafting
 * table screen, then checks results by counting items across the server player's inventory.
 * Assertions follow sendToServer directly with no tick in between, so the test expects each packet
 * to be handled before the call returns. The put helper returns the placed stack so a test can
 * later change its count or read it, and count sums every slot holding a given item.
 */
package renmelio.ava.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renmelio.ava.blocks.AVABlocks;
import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.blocks.crafting_table.GunCraftingGUI;
import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.init.Materials;
import renmelio.ava.items.init.Rifles;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.BuilderCraftMessage;
import renmelio.ava.misc.packets.CraftMessage;
import renmelio.ava.misc.packets.PaintMessage;

class CraftingTest
{
    private Main game;
    private ServerPlayer player;
    private Inventory inventory;

    @BeforeEach
    void start()
    {
        game = Main.start();
        player = game.player;
        inventory = player.m_150109_();
    }

    /**
     * Returns the very stack put in the slot, so changing its count later, as the builder test
     * does, changes the inventory.
     */
    private ItemStack put(int slot, Item item, int count)
    {
        ItemStack stack = new ItemStack(item, count);
        inventory.m_6836_(slot, stack);
        return stack;
    }

    /**
     * Sums stack counts over all m_6643_ slots holding the item; 0 when none do.
     */
    private int count(Item item)
    {
        int count = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++)
            if (inventory.m_8020_(slot).m_41720_() == item)
                count += inventory.m_8020_(slot).m_41613_();
        return count;
    }

    @Test
    void craftIsRefusedWithoutTheIngredientsAndTakesNoneInCreative()
    {
        Item gun = Rifles.M4A1.get();
        ItemStack iron = put(1, Materials.WORK_HARDENED_IRON.get(), 5);
        put(2, Materials.SPRING.get(), 2);
        put(3, Materials.PLASTIC.get(), 1);
        AVAPackets.INSTANCE.sendToServer(new CraftMessage(gun, true));
        assertEquals(0, count(gun));
        assertEquals(5, iron.m_41613_());
        player.setGameMode(GameType.CREATIVE);
        AVAPackets.INSTANCE.sendToServer(new CraftMessage(gun, true));
        assertEquals(1, count(gun));
        assertEquals(5, iron.m_41613_());
    }

    @Test
    void craftWithoutGunFlagMakesTheHeldGunsAmmo()
    {
        AVAItemGun gun = (AVAItemGun) Rifles.M4A1.get();
        inventory.f_35977_ = 0;
        put(0, gun, 1);
        Item magazine = gun.getAmmoType(inventory.m_8020_(0));
        put(1, Materials.WORK_HARDENED_IRON.get(), 1);
        AVAPackets.INSTANCE.sendToServer(new CraftMessage(gun, false));
        assertEquals(0, count(magazine));
        put(2, Materials.PACKED_GUNPOWDER.get(), 1);
        AVAPackets.INSTANCE.sendToServer(new CraftMessage(gun, false));
        assertEquals(1, count(magazine));
        assertEquals(0, count(Materials.WORK_HARDENED_IRON.get()) + count(Materials.PACKED_GUNPOWDER.get()));
    }

    @Test
    void builderCraftsTheWholeCountOrNothing()
    {
        Item fence = AVABuildingBlocks.GLASS_FENCE.get().m_5456_();
        ItemStack silicon = put(1, Materials.SILICON.get(), 5);
        AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(fence, 3));
        assertEquals(0, count(fence));
        silicon.m_41764_(7);
        AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(fence, 3));
        assertEquals(12, count(fence));
        assertEquals(1, silicon.m_41613_());
    }

    @Test
    void paintTurnsTheGunIntoAnotherSkinOfTheSameGun()
    {
        AVAItemGun m4a1 = (AVAItemGun) Rifles.M4A1.get(), sumire = (AVAItemGun) Rifles.M4A1_SUMIRE.get();
        ItemStack gun = put(5, m4a1, 1);
        gun.m_41784_().m_128405_("ammo", 17);
        AVAPackets.INSTANCE.sendToServer(new PaintMessage(m4a1, sumire));
        assertSame(m4a1, inventory.m_8020_(5).m_41720_());
        put(1, Materials.PLASTIC.get(), 2);
        put(2, Materials.CERAMIC.get(), 1);
        AVAPackets.INSTANCE.sendToServer(new PaintMessage(m4a1, (AVAItemGun) Rifles.AK12_UNIT_01.get()));
        assertSame(m4a1, inventory.m_8020_(5).m_41720_());
        AVAPackets.INSTANCE.sendToServer(new PaintMessage(m4a1, sumire));
        assertSame(sumire, inventory.m_8020_(5).m_41720_());
        assertEquals(17, inventory.m_8020_(5).m_41783_().m_128451_("ammo"));
        assertTrue(inventory.m_8020_(1).m_41619_() && inventory.m_8020_(2).m_41619_());
        AVAPackets.INSTANCE.sendToServer(new PaintMessage(sumire, m4a1));
        assertSame(m4a1, inventory.m_8020_(5).m_41720_());
    }

    /**
     * Renders once with the pointer at the click point, then sends press and release there with
     * button 0.
     */
    private static void click(Screen screen, int x, int y)
    {
        screen.m_86412_(new PoseStack(), x, y, 0);
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    @Test
    void gunCraftingTableCraftsTheSelectedItemOnlyWithItsMaterials()
    {
        // The table goes three blocks along z and is used through its block state, and one tick
        // later its screen is open.
        BlockPos pos = new BlockPos(0, 0, 3);
        player.f_19853_.m_46597_(pos, AVABlocks.GUN_CRAFTING_TABLE.get().m_49966_());
        player.f_19853_.m_8055_(pos).m_60664_(player.f_19853_, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        game.tick();
        Screen screen = assertInstanceOf(GunCraftingGUI.class, game.minecraft.f_91080_);
        Item gun = Rifles.M4A1.get();
        // Finds the item button for the M4A1 and clicks at the coordinates the button reports,
        // which selects that gun.
        ItemWidgets.ItemButton<?> m4a1 = (ItemWidgets.ItemButton<?>) screen.m_6702_().stream().filter(w -> w instanceof ItemWidgets.ItemButton<?> b && b.getItem() == gun).findFirst().orElseThrow();
        click(screen, m4a1.m_252754_(), m4a1.m_252907_());
        // 3 iron, 2 springs and 2 plastic: the craft button stays inactive, the click at (300,
        // 122) makes nothing and the iron is untouched. Raising the iron to 4 lets the craft go
        // through and uses all 8 materials, so the M4A1 takes 4 iron, 2 springs and 2 plastic.
        ItemStack iron = put(1, Materials.WORK_HARDENED_IRON.get(), 3);
        put(2, Materials.SPRING.get(), 2);
        put(3, Materials.PLASTIC.get(), 2);
        click(screen, 300, 122);
        assertFalse(screen.m_6702_().stream().filter(w -> w instanceof AbstractButton b && b.m_6035_().getString().equals("ava.gui.craft")).map(w -> ((AbstractButton) w).f_93623_).findFirst().orElseThrow());
        assertEquals(0, count(gun));
        assertEquals(3, iron.m_41613_());
        iron.m_41764_(4);
        click(screen, 300, 122);
        assertEquals(1, count(gun));
        assertEquals(0, count(Materials.WORK_HARDENED_IRON.get()) + count(Materials.SPRING.get()) + count(Materials.PLASTIC.get()));
    }
}
