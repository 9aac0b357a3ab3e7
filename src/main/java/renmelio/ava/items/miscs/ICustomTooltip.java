package renmelio.ava.items.miscs;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * An item that writes its own tooltip; the tooltip is cleared before this is asked.
 */
public interface ICustomTooltip
{
    /**
     * Adds the item's name back; returns whether more lines are shown with shift held.
     */
    default boolean addToolTips(ItemTooltipEvent event)
    {
        event.getToolTip().add(event.getItemStack().m_41786_());
        // False means no extra lines with shift held; an item overrides this to offer them.
        return false;
    }

    void addAdditionalToolTips(ItemTooltipEvent event);
}
