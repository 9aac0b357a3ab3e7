// Stand-in for the mod loader (host): the loader's entity spawn packet, which carries an entity's extra spawn data.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;

public class NetworkHooks
{
    /**
     * This is the vanilla packet, so no extra spawn data is sent, unlike Forge.
     */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity)
    {
        return new ClientboundAddEntityPacket(entity);
    }
}
