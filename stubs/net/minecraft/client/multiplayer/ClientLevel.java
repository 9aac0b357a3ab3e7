// Stand-in for the game (host): the client's copy of the level it shows.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
    public ClientLevel()
    {
        super(true);
    }
}
