// Stand-in for the game (host): the game's shared block state properties.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties
{
    /** LEVEL (of liquid blocks) */
    public static final IntegerProperty f_61422_ = IntegerProperty.m_61631_("level", 0, 15);
    /** LEVEL_FLOWING */
    public static final IntegerProperty f_61421_ = IntegerProperty.m_61631_("level", 1, 8);
    /** LAYERS */
    public static final IntegerProperty f_61417_ = IntegerProperty.m_61631_("layers", 1, 8);
    /** FALLING */
    public static final BooleanProperty f_61434_ = BooleanProperty.m_61465_("falling");
    /** NORTH, EAST, SOUTH, WEST (connections) */
    public static final BooleanProperty f_61368_ = BooleanProperty.m_61465_("north"), f_61369_ = BooleanProperty.m_61465_("east"), f_61370_ = BooleanProperty.m_61465_("south"), f_61371_ = BooleanProperty.m_61465_("west");
    /** WATERLOGGED */
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
    /** POWERED */
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
}
