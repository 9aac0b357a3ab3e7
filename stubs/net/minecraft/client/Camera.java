// Stand-in for the game (host): the camera the level is seen through.
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera
{
    private final Quaternionf rotation = new Quaternionf();

    /** rotation */
    public Quaternionf m_253121_()
    {
        return rotation;
    }
}
