// Stand-in for the game (host): the sixteen dye colours.
package net.minecraft.world.item;

public enum DyeColor
{
    WHITE("white"), ORANGE("orange"), MAGENTA("magenta"), LIGHT_BLUE("light_blue"), YELLOW("yellow"), LIME("lime"), PINK("pink"), GRAY("gray"),
    LIGHT_GRAY("light_gray"), CYAN("cyan"), PURPLE("purple"), BLUE("blue"), BROWN("brown"), GREEN("green"), RED("red"), BLACK("black");

    private final String name;

    DyeColor(String name)
    {
        this.name = name;
    }

    /** getName */
    public String m_41065_() { return name; }

    /** getId */
    public int m_41060_() { return ordinal(); }
}
