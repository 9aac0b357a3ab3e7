/*
 * Makes 16 by 16 item slots for a screen through two factory methods. DisplayItemWidget holds a
 * stack, empty by default. It draws the item and its decorations, and while hovered it asks its
 * screen to draw a tooltip. ItemButton adds clicks and a selected flag. It paints a translucent
 * square under the item when selected or hovered, and passes itself to its action so one handler
 * can read or select the button that was pressed.
 */
package renmelio.ava.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item slots for screens: one that only shows a stack, and one that is also a button. While the
 * mouse is over a slot, the screen shows the tooltip given, or the stack's name without one.
 */
public class ItemWidgets
{
    public static <S extends Screen> DisplayItemWidget<S> display(S screen, @Nullable Component tooltip, int x, int y)
    {
        return new DisplayItemWidget<>(screen, tooltip, x, y);
    }

    public static <S extends Screen> ItemButton<S> select(S screen, @Nullable Component tooltip, int x, int y, Consumer<ItemButton<S>> onPress)
    {
        return new ItemButton<>(screen, tooltip, x, y, onPress);
    }

    public static class DisplayItemWidget<S extends Screen> extends AbstractWidget
    {
        protected final S screen;
        @Nullable
        protected final Component tooltip;
        protected ItemStack stack = ItemStack.f_41583_;

        protected DisplayItemWidget(S screen, @Nullable Component tooltip, int x, int y)
        {
            // The size matches one item icon, and the message is left empty since the slot shows
            // an item instead of text.
            super(x, y, 16, 16, Component.m_237119_());
            this.screen = screen;
            this.tooltip = tooltip;
            // Set false here and true again in ItemButton, the subclass that reacts to clicks.
            this.f_93623_ = false;
        }

        /**
         * Null shows nothing.
         */
        public void setItem(@Nullable ItemStack stack)
        {
            // Null becomes the empty stack, so m_6303_ needs only its emptiness test.
            this.stack = stack == null ? ItemStack.f_41583_ : stack;
        }

        public void setItem(Item item)
        {
            setItem(new ItemStack(item));
        }

        public Item getItem()
        {
            return stack.m_41720_();
        }

        @Override
        public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
        {
            // An empty slot draws nothing, not even its tooltip.
            if (stack.m_41619_())
                return;
            Minecraft minecraft = Minecraft.m_91087_();
            minecraft.m_91291_().m_115123_(stack, m_252754_(), m_252907_());
            minecraft.m_91291_().m_115169_(minecraft.f_91062_, stack, m_252754_(), m_252907_());
            // With no tooltip given, the stack's own name is shown instead.
            if (f_93622_)
                screen.m_96602_(matrices, tooltip == null ? stack.m_41786_() : tooltip, mouseX, mouseY);
        }

        /**
         * Left empty, so these slots add nothing to narration.
         */
        @Override
        protected void m_168797_(NarrationElementOutput output)
        {

        }
    }

    /**
     * A slot that calls its action when clicked; the selected one is drawn highlighted.
     */
    public static class ItemButton<S extends Screen> extends DisplayItemWidget<S>
    {
        private final Consumer<ItemButton<S>> onPress;
        private boolean selected = false;

        protected ItemButton(S screen, @Nullable Component tooltip, int x, int y, Consumer<ItemButton<S>> onPress)
        {
            super(screen, tooltip, x, y);
            this.onPress = onPress;
            // Turns back on what the base constructor turned off, so this slot receives clicks.
            this.f_93623_ = true;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
        }

        @Override
        public void m_5716_(double mouseX, double mouseY)
        {
            // The button passes itself, so one shared handler can tell which slot was clicked and
            // call setSelected on it.
            onPress.accept(this);
        }

        @Override
        public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
        {
            // The square is filled before super draws the item, so the item sits on top of it. The
            // selected colour takes precedence when the slot is both selected and hovered.
            if (selected || f_93622_)
                m_93172_(matrices, m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, selected ? 0x80FF9700 : 0x80FFFFFF);
            super.m_6303_(matrices, mouseX, mouseY, partialTicks);
        }
    }
}
