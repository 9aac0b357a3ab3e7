// Stand-in for the game (host): glass of a dye colour.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class StainedGlassBlock extends GlassBlock
{
    private final DyeColor color;

    public StainedGlassBlock(DyeColor color, Properties properties)
    {
        super(properties);
        this.color = color;
    }

    /** getColor */
    public DyeColor m_7988_() { return color; }
}
