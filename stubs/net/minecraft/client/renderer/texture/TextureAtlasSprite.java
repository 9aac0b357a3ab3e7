// Stand-in for the game (host): a texture on the texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite
{
}
