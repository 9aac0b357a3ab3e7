// Stand-in for the game (host): the renderer's vertex layouts.
package com.mojang.blaze3d.vertex;

/**
 * Empty formats; real ones list elements.
 */
public class DefaultVertexFormat
{
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat();
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat();
    /** POSITION_COLOR_NORMAL */
    public static final VertexFormat f_166851_ = new VertexFormat();
}
