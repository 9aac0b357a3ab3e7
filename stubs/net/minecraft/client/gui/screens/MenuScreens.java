// Stand-in for the game (host): which screen each kind of menu opens with on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens
{
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory)
    {
        // A second registration for a type replaces the first; the game throws instead.
        SCREENS.put(type, factory);
    }

    /** create: the client's side of a menu the server opened, shown in its screen */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void m_96201_(MenuType<T> type, Minecraft minecraft, int containerId, Component title)
    {
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        T menu = type.m_39985_(containerId, minecraft.f_91074_.m_150109_());
        minecraft.f_91074_.f_36096_ = menu;
        if (factory != null)
            minecraft.m_91152_(factory.m_96214_(menu, minecraft.f_91074_.m_150109_(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen>
    {
        /** create */
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}
