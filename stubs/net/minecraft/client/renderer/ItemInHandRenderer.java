// Stand-in for the game (host): draws the items held in first person; drawing is a host part.
package net.minecraft.client.renderer;

public class ItemInHandRenderer
{
    /** mainHandHeight, offHandHeight: how far each held item is raised, 0 to 1 */
    public float f_109302_, f_109304_;
}
