// Stand-in for the game (host): what a player may do in its game mode.
package net.minecraft.world.entity.player;

public class Abilities
{
    /** invulnerable, flying, mayfly, instabuild */
    public boolean f_35934_, f_35935_, f_35936_, f_35937_;
    /** mayBuild */
    public boolean f_35938_ = true;
}
