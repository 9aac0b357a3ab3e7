// Stand-in for the game (host): the placed pieces of a structure; only passed along here.
package net.minecraft.world.level.levelgen.structure.pieces;

public class PiecesContainer
{
}
