// Stand-in for the mod loader (host): the in-game overlay, drawn as its registered layers in order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiComponent;

public class ForgeGui extends Gui
{
    /** The layers, by their ids, in the order they are drawn. */
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft()
    {
        return minecraft;
    }

    public Font getFont()
    {
        return minecraft.f_91062_;
    }

    /** render: every layer, over the whole window */
    public void m_93030_(PoseStack poseStack, float partialTick)
    {
        int width = minecraft.m_91268_().m_85445_(), height = minecraft.m_91268_().m_85446_();
        GuiComponent.DRAWN.clear();
        for (IGuiOverlay overlay : overlays.values())
            overlay.render(this, poseStack, partialTick, width, height);
    }
}
