// Stand-in for the game (host): what a block is made of; it decides whether the block is solid.
package net.minecraft.world.level.material;

public final class Material
{
    /** AIR */
    public static final Material f_76296_ = new Material(false, false);
    /** DECORATION */
    public static final Material f_76310_ = new Material(false, false);
    /** WATER */
    public static final Material f_76305_ = new Material(false, true, MaterialColor.f_76415_);
    /** TOP_SNOW */
    public static final Material f_76311_ = new Material(false, false);
    /** GLASS */
    public static final Material f_76275_ = new Material(true, false);
    /** STONE */
    public static final Material f_76278_ = new Material(true, false, MaterialColor.f_76409_);
    /** METAL */
    public static final Material f_76279_ = new Material(true, false, MaterialColor.f_76413_);
    /** SAND */
    public static final Material f_76317_ = new Material(true, false, MaterialColor.f_76400_);
    private final boolean solid, liquid;
    private final MaterialColor color;

    public Material(boolean solid, boolean liquid)
    {
        this(solid, liquid, MaterialColor.f_76398_);
    }

    public Material(boolean solid, boolean liquid, MaterialColor color)
    {
        this.solid = solid;
        this.liquid = liquid;
        this.color = color;
    }

    /** isReplaceable: air, water and snow layers give way to a placed block */
    public boolean m_76336_() { return this == f_76296_ || this == f_76305_ || this == f_76311_; }

    /** getColor */
    public MaterialColor m_76339_() { return color; }

    /** isSolid */
    public boolean m_76333_() { return solid; }

    /** isLiquid */
    public boolean m_76332_() { return liquid; }
}
