// Stand-in for the game (host): something the screen narrator can read out; narration is a host part.
package net.minecraft.client.gui.narration;

public interface NarratableEntry
{
}
