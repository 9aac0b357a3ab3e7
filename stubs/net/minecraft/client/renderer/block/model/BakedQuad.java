// Stand-in for the game (host): one textured face of a baked model.
package net.minecraft.client.renderer.block.model;

public class BakedQuad
{
}
