/*
 * A screen with an empty title that hosts the gun-model editing session run by ModifiedGunModel.
 * Its per-tick override keeps advancing that animation for the local player and closes the screen
 * through m_7379_ once ModifiedGunModel.ANIMATING is false; m_7379_ also clears that flag. Key
 * presses go to ModifiedGunModel.control before the base handling. The drawing override shows the
 * transform type, object mode and selected side when INFO is set, then always draws the crosshair
 * overlay at the full m_85445_ by m_85446_ size.
 */
package renmelio.ava.misc;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import renmelio.ava.misc.renderers.AVARenderer;
import renmelio.ava.misc.renderers.models.ModifiedGunModel;

public class DummyScreen extends Screen
{
    public DummyScreen()
    {
        super(Component.m_237113_(""));
    }

    @Override
    public void m_86600_()
    {
        // The close check comes first, so clearing ANIMATING anywhere else ends the screen on the
        // next call; animateTick still runs once in that same call.
        if (!ModifiedGunModel.ANIMATING)
            m_7379_();
        Player player = Minecraft.m_91087_().f_91074_;
        // f_91074_ is null while no player exists, so animateTick never receives null.
        if (player != null)
            ModifiedGunModel.animateTick(player);
    }

    /**
     * A static toggle shared by every instance of this screen; it starts on.
     */
    public static boolean INFO = true;

    @Override
    public void m_86412_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        if (INFO)
        {
            Minecraft minecraft = Minecraft.m_91087_();
            int type = ModifiedGunModel.TRANSFORM_MODE.current();
            // Mode index 0 gives translation, 1 gives rotation, and any other value gives scale.
            String transformType = type == 0 ? "translation" : type == 1 ? "rotation" : "scale";
            boolean handMode = ModifiedGunModel.OBJECT_MODE.current() == 0;
            String objectMode = handMode ? "hand" : "item";
            // x is half of m_85445_ and y is three quarters of m_85446_, dividing before
            // multiplying; for example 427 and 241 give x = 213 and y = 60 * 3 = 180.
            int x = minecraft.m_91268_().m_85445_() / 2;
            int y = minecraft.m_91268_().m_85446_() / 4 * 3;
            m_93208_(matrixStack, f_96547_, "Current transform type: " + transformType, x, y, 0xffff9700);
            m_93208_(matrixStack, f_96547_, "Current mode: " + objectMode, x, y + 7, 0xffff9700);
            // Takes the left and right selection flags of the hand modes in hand mode, otherwise
            // those of the item modes.
            Pair<AtomicBoolean, AtomicBoolean> modes = handMode ? Pair.of(ModifiedGunModel.Mode.LEFT_HAND.selected, ModifiedGunModel.Mode.RIGHT_HAND.selected) : Pair.of(ModifiedGunModel.Mode.LEFT_ITEM.selected, ModifiedGunModel.Mode.RIGHT_ITEM.selected);
            boolean left = modes.getA().get();
            boolean right = modes.getB().get();
            // The two flags map to four labels: neither set gives empty, only right gives right,
            // only left gives left, and both set gives both.
            String hand = !left ? !right ? "empty" : "right" : !right ? "left" : "both";
            m_93208_(matrixStack, f_96547_, (handMode ? "Current hand: " : "Current selected item side: ") + hand.toLowerCase(), x, y + 14, 0xffff9700);
        }
        // Runs whether INFO is on or off, so the crosshair preview stays visible with the text
        // hidden.
        AVARenderer.CROSSHAIR_UI.render((ForgeGui) Minecraft.m_91087_().f_91065_, matrixStack, partialTicks, Minecraft.m_91087_().m_91268_().m_85445_(), Minecraft.m_91087_().m_91268_().m_85446_());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        // ModifiedGunModel sees every key first; the base class result is what gets returned.
        ModifiedGunModel.control(keyCode, scanCode, modifiers);
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_()
    {
        // Clearing the flag here means closing by any route stops the animation, and the tick
        // check above will not call m_7379_ again.
        ModifiedGunModel.ANIMATING = false;
        super.m_7379_();
    }
}
