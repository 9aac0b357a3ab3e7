// Stand-in for the game (host): what a block is made of; it decides whether the block is solid.
package net.minecraft.world.level.material;

public final class Material
{
    /** AIR */
    public static final Material f_76296_ = new Material(false, false);
    /** DECORATION */
    public static final Material f_76310_ = new Material(false, false);
    /** WATER */
    public static final Material f_76305_ = new Material(false, true);
    /** TOP_SNOW */
    public static final Material f_76311_ = new Material(false, false);
    /** GLASS */
    public static final Material f_76275_ = new Material(true, false);
    /** STONE */
    public static final Material f_76278_ = new Material(true, false);
    /** METAL */
    public static final Material f_76279_ = new Material(true, false);
    /** SAND */
    public static final Material f_76317_ = new Material(true, false);
    private final boolean solid, liquid;

    public Material(boolean solid, boolean liquid)
    {
        this.solid = solid;
        this.liquid = liquid;
    }

    /** isSolid */
    public boolean m_76333_() { return solid; }

    /** isLiquid */
    public boolean m_76332_() { return liquid; }
}
