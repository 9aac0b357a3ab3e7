// Stand-in for the game (host): the base of what draws on screen; drawing is a host part, so its draw calls only note what they were asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiComponent
{
    /** What the calls below were asked to draw since the in-game overlay's frame began: "fill " and the colour in hex, or the text. */
    public static final List<String> DRAWN = new ArrayList<>();

    /** fill */
    public static void m_93172_(PoseStack stack, int x1, int y1, int x2, int y2, int colour) { DRAWN.add("fill " + Integer.toHexString(colour)); }

    /** drawCenteredString */
    public static void m_93208_(PoseStack stack, Font font, String text, int x, int y, int colour) { DRAWN.add(text); }

    /** drawCenteredString */
    public static void m_93215_(PoseStack stack, Font font, Component text, int x, int y, int colour) { DRAWN.add(text.getString()); }

    /** drawString */
    public static void m_93236_(PoseStack stack, Font font, String text, int x, int y, int colour) { DRAWN.add(text); }

    /** drawString */
    public static void m_93243_(PoseStack stack, Font font, Component text, int x, int y, int colour) { DRAWN.add(text.getString()); }

    /** blit: from the bound texture */
    public void m_93228_(PoseStack stack, int x, int y, int u, int v, int width, int height) {}

    /** getBlitOffset: the depth things are drawn at */
    public int m_93252_()
    {
        // Always 0 here, where the game returns the component's own settable blit offset.
        return 0;
    }
}
