// Stand-in for the game (host): a screen with its widgets. A click goes to the first widget that takes it, which
// then gets the keys and typed characters; escape closes the screen. Drawing is a host part.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;

/**
 * A click goes to the first child that takes it, and keys, characters and drags then go to that
 * child; unlike the game's screen there is no tab focus movement, and escape always closes.
 */
public abstract class Screen extends GuiComponent implements GuiEventListener, Renderable
{
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** itemRenderer */
    protected ItemRenderer f_96542_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;
    /** renderables */
    protected final List<Renderable> f_169369_ = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title)
    {
        this.f_96539_ = title;
    }

    /** getTitle */
    public Component m_96636_()
    {
        return f_96539_;
    }

    /** init: called when the screen is opened, and again on each resize */
    public final void m_6575_(Minecraft minecraft, int width, int height)
    {
        this.f_96541_ = minecraft;
        this.f_96542_ = minecraft.m_91291_();
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        focused = null;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** tick */
    public void m_86600_() {}

    /** onClose */
    public void m_7379_()
    {
        f_96541_.m_91152_(null);
    }

    /** render: draws the widgets */
    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick)
    {
        for (Renderable renderable : f_169369_)
            renderable.m_86412_(stack, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_7333_(PoseStack stack) {}

    /** renderTooltip */
    public void m_96602_(PoseStack stack, Component text, int mouseX, int mouseY) {}

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget)
    {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    /** clearWidgets */
    protected void m_169413_()
    {
        f_169369_.clear();
        children.clear();
    }

    /** children */
    public List<? extends GuiEventListener> m_6702_()
    {
        return children;
    }

    /** hasShiftDown */
    public static boolean m_96638_()
    {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return InputConstants.m_84830_(window, 340) || InputConstants.m_84830_(window, 344);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        for (GuiEventListener child : new ArrayList<>(children))
            if (child.m_6375_(mouseX, mouseY, button))
            {
                focused = child;
                return true;
            }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        for (GuiEventListener child : new ArrayList<>(children))
            if (child.m_5953_(mouseX, mouseY))
                return child.m_6348_(mouseX, mouseY, button);
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY)
    {
        // Passes a drag of any button even with no press underway, where the game passes only
        // left-button drags while dragging.
        return focused != null && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        if (keyCode == 256)
        {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers)
    {
        return focused != null && focused.m_5534_(c, modifiers);
    }
}
