package renmelio.ava.competitive_mode;

import net.minecraft.world.entity.player.Inventory;

import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.SelectWeaponMessage;

/**
 * In competitive mode each weapon category keeps its weapon in its own hotbar slot.
 */
public class CompetitiveInventory
{
    /**
     * Takes up the weapon of the category with the given index, here and on the server.
     */
    public static void updateChoice(Inventory inventory, int index)
    {
        // The category's index is also its hotbar slot. An index that no category has changes
        // nothing and sends nothing.
        for (SelectWeaponMessage.WeaponCategory category : SelectWeaponMessage.WeaponCategory.values())
            if (category.getIndex() == index)
            {
                inventory.f_35977_ = index;
                AVAPackets.INSTANCE.sendToServer(new SelectWeaponMessage(category));
            }
    }
}
