// Stand-in for the game (host): a kind of menu; the client makes its side of the menu with the type's factory.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu>
{
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor)
    {
        this.constructor = constructor;
    }

    /** create */
    public T m_39985_(int containerId, Inventory inventory) { return constructor.m_39994_(containerId, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu>
    {
        T m_39994_(int containerId, Inventory inventory);
    }
}
