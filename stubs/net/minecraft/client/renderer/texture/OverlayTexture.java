// Stand-in for the game (host): the overlay texture that tints hurt entities.
package net.minecraft.client.renderer.texture;

public class OverlayTexture
{
    /** NO_OVERLAY: the packed overlay coordinates that tint nothing */
    public static final int f_118083_ = 0;
}
