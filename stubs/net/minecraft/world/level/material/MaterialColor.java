// Stand-in for the game (host): the colour a block shows on a map.
package net.minecraft.world.level.material;

public class MaterialColor
{
    /** NONE */
    public static final MaterialColor f_76398_ = new MaterialColor(0);
    /** STONE */
    public static final MaterialColor f_76409_ = new MaterialColor(0x707070);
    /** SAND */
    public static final MaterialColor f_76400_ = new MaterialColor(0xF7E9A3);
    /** WATER */
    public static final MaterialColor f_76415_ = new MaterialColor(0x4040FF);
    /** METAL */
    public static final MaterialColor f_76413_ = new MaterialColor(0xA7A7A7);
    /** col */
    public final int f_76396_;

    public MaterialColor(int col)
    {
        this.f_76396_ = col;
    }
}
