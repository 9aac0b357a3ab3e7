// Stand-in for the game (host): a player's game mode.
package net.minecraft.world.level;

public enum GameType
{
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
