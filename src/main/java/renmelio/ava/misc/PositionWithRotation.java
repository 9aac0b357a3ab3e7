/*
 * Keeps a position, an integer yaw and pitch, and a radius, none of which change after
 * construction, and turns them into an NBT compound and back. The compound constructor reads the
 * same six keys that serializeNBT writes, so a written point reads back with the same values.
 */
package renmelio.ava.misc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.util.data.DataTypes;

/**
 * A spawn point: a position, the rotation to face, and the radius around it to spread over.
 */
public class PositionWithRotation
{
    private final Vec3 position;
    private final int yaw, pitch, radius;

    public PositionWithRotation(Vec3 position, int yaw, int pitch, int radius)
    {
        this.position = position;
        this.yaw = yaw;
        this.pitch = pitch;
        this.radius = radius;
    }

    public PositionWithRotation(CompoundTag compound)
    {
        // Coordinates are read as doubles and yaw, pitch and radius as ints, under the same keys
        // serializeNBT uses; renaming a key on one side only breaks reading saved points.
        this(new Vec3(DataTypes.DOUBLE.read(compound, "x"), DataTypes.DOUBLE.read(compound, "y"), DataTypes.DOUBLE.read(compound, "z")), DataTypes.INT.read(compound, "yaw"), DataTypes.INT.read(compound, "pitch"), DataTypes.INT.read(compound, "radius"));
    }

    public CompoundTag serializeNBT()
    {
        CompoundTag compound = new CompoundTag();
        // The position's three coordinates go under x, y and z, in the order the compound
        // constructor reads them back.
        DataTypes.DOUBLE.write(compound, "x", position.f_82479_);
        DataTypes.DOUBLE.write(compound, "y", position.f_82480_);
        DataTypes.DOUBLE.write(compound, "z", position.f_82481_);
        DataTypes.INT.write(compound, "yaw", yaw);
        DataTypes.INT.write(compound, "pitch", pitch);
        DataTypes.INT.write(compound, "radius", radius);
        return compound;
    }

    public Vec3 getPosition()
    {
        return position;
    }

    public int getYaw()
    {
        return yaw;
    }

    public int getPitch()
    {
        return pitch;
    }

    public int getRadius()
    {
        return radius;
    }

    @Override
    public String toString()
    {
        return position + " yaw " + yaw + " pitch " + pitch + " radius " + radius;
    }
}
