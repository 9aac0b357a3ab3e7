// Stand-in for the game (host): where a widget puts its narration; narration is a host part.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput
{
}
