package renmelio.ava.blocks.mastery_table;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.items.miscs.gun_mastery.GunMastery;
import renmelio.ava.items.miscs.gun_mastery.GunMasteryManager;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.LockMasteryMessage;

/**
 * Client-only screen for the gun held: while the gun has no mastery, one button per mastery picks
 * it for good and closes the screen. A gun that has one shows only that mastery, at its level,
 * and offers no pick.
 */
public class MasteryGUI extends Screen
{
    private final GunMastery mastery;
    private final int level;

    /**
     * The mastery and level are read once here; the screen does not follow later changes to the
     * gun while it is open.
     */
    protected MasteryGUI(ItemStack gun)
    {
        super(Component.m_237115_("ava.gui.pick_mastery"));
        // Reading the manager also makes sure the masteries exist before the list is read.
        GunMasteryManager manager = GunMasteryManager.ofUnsafe(gun);
        this.mastery = manager.getMastery();
        this.level = manager.getLevel();
    }

    @Override
    protected void m_7856_()
    {
        // Buttons sit 48 apart, room for the 20-high button and its description drawn 24 below its
        // top: y 35, 83, 131.
        int y = 35;
        for (GunMastery each : GunMastery.MASTERIES_LIST)
            if (mastery == null || mastery == each)
            {
                // With a mastery already set, its button is shown but cannot be clicked.
                this.m_142416_(new MasteryButton(this.f_96543_ / 2 - 100, y, each)).f_93623_ = mastery == null;
                y += 48;
            }
    }

    @Override
    public void m_86412_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
    {
        this.m_7333_(matrices);
        super.m_86412_(matrices, mouseX, mouseY, partialTicks);
        if (mastery == null)
            m_93215_(matrices, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
    }

    private void pick(GunMastery mastery)
    {
        // The pick goes to the server by name, and the screen closes without waiting for a reply.
        AVAPackets.INSTANCE.sendToServer(new LockMasteryMessage(mastery.getName()));
        this.m_7379_();
    }

    /**
     * Shows the mastery's title, and its description below.
     */
    class MasteryButton extends Button
    {
        private final GunMastery mastery;

        public MasteryButton(int x, int y, GunMastery mastery)
        {
            super(x, y, 200, 20, mastery.getTitle(level), button -> pick(mastery));
            this.mastery = mastery;
        }

        @Override
        public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
        {
            super.m_6303_(matrices, mouseX, mouseY, partialTicks);
            m_93215_(matrices, f_96547_, Component.m_237115_("ava.mastery.description." + mastery.getName()), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + 24, 0xFFFFFF);
        }
    }
}
