// Stand-in for the game (host): a pane of a dye colour.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class StainedGlassPaneBlock extends IronBarsBlock
{
    private final DyeColor color;

    public StainedGlassPaneBlock(DyeColor color, Properties properties)
    {
        super(properties);
        this.color = color;
    }

    /** getColor */
    public DyeColor m_7988_() { return color; }
}
