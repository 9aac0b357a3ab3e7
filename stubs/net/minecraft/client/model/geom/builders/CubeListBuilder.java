// Stand-in for the game (host): the boxes of a model part; the boxes only matter when drawing, a host part.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder
{
    /** create */
    public static CubeListBuilder m_171558_()
    {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) { return this; }

    /** addBox */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) { return this; }

    /** addBox, grown by a deformation */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) { return this; }
}
