package renmelio.ava.competitive_mode;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;

import renmelio.ava.misc.AVAConstants;

/**
 * Drawing shared by the competitive-mode overlays.
 */
public class CompetitiveUI
{
    /**
     * A white bar filling the box from (x1, y1) to (x2, y2), which may be a fraction of a unit
     * high.
     */
    public static void drawLine(PoseStack stack, float x1, float y1, float x2, float y2)
    {
        stack.m_85836_();
        stack.m_252880_(x1, y1, 0.0F);
        // Scaling a 1 by 1 fill lets the bar have fractional edges, which the whole-number fill
        // cannot: y1 10 and y2 10.5 give a half-unit line.
        stack.m_85841_(x2 - x1, y2 - y1, 1.0F);
        GuiComponent.m_93172_(stack, 0, 0, 1, 1, AVAConstants.AVA_HUD_COLOUR_WHITE.getRGB());
        stack.m_85849_();
    }
}
