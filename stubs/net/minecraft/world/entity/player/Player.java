// Stand-in for the game (host): a player, on either side.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity
{
    private final String name;

    protected Player(Level level, String name)
    {
        super(level);
        this.name = name;
        // Offline players get an id made from their name, so the client's and the server's copy of
        // a player share it.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237113_(name);
    }

    /** displayClientMessage: shown in chat, or above the hotbar when actionBar is set. */
    public abstract void m_5661_(Component component, boolean actionBar);
}
