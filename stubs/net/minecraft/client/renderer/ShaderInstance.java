// Stand-in for the game (host): a compiled shader program; nothing is compiled here.
package net.minecraft.client.renderer;

public class ShaderInstance
{
}
