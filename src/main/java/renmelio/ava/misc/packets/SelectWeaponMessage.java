/*
 * Client-to-server message carrying a WeaponCategory. On the server thread, handle writes the
 * category's slot number into the sender's inventory field f_35977_. The enum maps its five
 * categories to slots 0 to 4, and fromItem sorts an item into a category, so a slot can be found
 * for an item.
 */
package renmelio.ava.misc.packets;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.MeleeWeapon;
import renmelio.ava.items.throwables.ThrowableItem;
import renmelio.ava.misc.AVAWeaponUtil;

/**
 * In competitive mode each weapon category has its hotbar slot; this selects the category's slot
 * on the server.
 */
public class SelectWeaponMessage
{
    private final WeaponCategory category;

    public SelectWeaponMessage(WeaponCategory category)
    {
        this.category = category;
    }

    public static void encode(SelectWeaponMessage msg, FriendlyByteBuf packetBuffer)
    {
        // Sent as an ordinal, and decode indexes values() with it. The constant order is part of
        // the wire format.
        packetBuffer.writeInt(msg.category.ordinal());
    }

    public static SelectWeaponMessage decode(FriendlyByteBuf packetBuffer)
    {
        return new SelectWeaponMessage(WeaponCategory.values()[packetBuffer.readInt()]);
    }

    public static void handle(SelectWeaponMessage message, Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() ->
        {
            ServerPlayer player = ctx.get().getSender();
            // Only the server's field is changed; this handler sends nothing back to the client.
            if (player != null)
                player.m_150109_().f_35977_ = message.category.getIndex();
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Each constant's slot currently equals its ordinal. The wire uses the ordinal, but getIndex
     * reads the field, so reordering the constants would change what is sent without changing the
     * slots.
     */
    public enum WeaponCategory
    {
        MAIN(0),
        SECONDARY(1),
        MELEE(2),
        PROJECTILE(3),
        SPECIAL(4);

        private final int index;

        WeaponCategory(int index)
        {
            this.index = index;
        }

        /**
         * The hotbar slot the category's weapon is kept in.
         */
        public int getIndex()
        {
            return index;
        }

        @Nullable
        public static WeaponCategory fromItem(Item item)
        {
            // The order of checks matters. A gun that isPrimaryWeapon accepts is MAIN even though
            // it is also an AVAItemGun. Of the remaining guns, a PISTOL is SECONDARY and any other
            // classification is SPECIAL.
            if (AVAWeaponUtil.isPrimaryWeapon(item))
                return MAIN;
            if (item instanceof AVAItemGun gun)
                return gun.getClassification() == AVAItemGun.Classification.PISTOL ? SECONDARY : SPECIAL;
            if (item instanceof MeleeWeapon)
                return MELEE;
            if (item instanceof ThrowableItem)
                return PROJECTILE;
            // An item of none of these kinds has no category, so callers must handle null.
            return null;
        }
    }
}
