// Stand-in for the game (host): the camera the level is seen through.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera
{
    private final Quaternionf rotation = new Quaternionf();
    /**
     * This never changes here, where the game's camera follows the viewed entity.
     */
    private final Vec3 position = Vec3.f_82478_;

    /** getPosition */
    public Vec3 m_90583_()
    {
        return position;
    }

    /** rotation */
    public Quaternionf m_253121_()
    {
        return rotation;
    }
}
