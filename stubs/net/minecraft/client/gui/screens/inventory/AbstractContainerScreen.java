// Stand-in for the game (host): the screen of a menu, centred on its image; each tick is a container tick.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen
{
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;
    /** menu */
    protected final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title)
    {
        super(title);
        this.f_97732_ = menu;
    }

    /** getMenu */
    public T m_6262_()
    {
        return f_97732_;
    }

    @Override
    protected void m_7856_()
    {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: the background, the widgets, then the labels relative to the image */
    @Override
    public void m_86412_(PoseStack stack, int mouseX, int mouseY, float partialTick)
    {
        m_7286_(stack, partialTick, mouseX, mouseY);
        super.m_86412_(stack, mouseX, mouseY, partialTick);
        stack.m_85836_();
        stack.m_252880_(f_97735_, f_97736_, 0);
        m_7027_(stack, mouseX, mouseY);
        stack.m_85849_();
    }

    /** renderBg */
    protected abstract void m_7286_(PoseStack stack, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void m_7027_(PoseStack stack, int mouseX, int mouseY) {}

    /** renderTooltip: of the hovered slot */
    protected void m_7025_(PoseStack stack, int mouseX, int mouseY) {}

    @Override
    public void m_86600_()
    {
        // The game ticks the container only while the player is alive, closing it otherwise.
        m_181908_();
    }

    /** containerTick */
    protected void m_181908_() {}
}
