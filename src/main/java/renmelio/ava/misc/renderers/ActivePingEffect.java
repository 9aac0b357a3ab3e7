/*
 * A ping marker at a point, kept as an environment effect that faces up and counts down its life.
 * The Vec3 constructor starts life at the type's duration. write stores x, y, z, the type's
 * ordinal and the remaining life, and the CompoundTag constructor reads them back.
 */
package renmelio.ava.misc.renderers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

import renmelio.ava.util.data.DataTypes;

/**
 * A ping a player put on a place, shown to its team for a short time.
 */
public class ActivePingEffect extends EnvironmentObjectEffect
{
    private final Type type;

    public ActivePingEffect(Vec3 vec, Type type)
    {
        // The block position is derived from the exact point, while vec keeps the fractional
        // coordinates.
        super(new BlockPos(vec), vec, Direction.UP, false);
        this.type = type;
        this.life = type.duration;
    }

    public ActivePingEffect(CompoundTag compound)
    {
        // The stored ordinal is taken modulo the number of types, so with only NORMAL any stored
        // number maps to index 0.
        this(new Vec3(DataTypes.DOUBLE.read(compound, "x"), DataTypes.DOUBLE.read(compound, "y"), DataTypes.DOUBLE.read(compound, "z")), Type.values()[DataTypes.INT.read(compound, "type") % Type.values().length]);
        // Replaces the full duration set by the chained constructor, so a loaded ping keeps
        // counting from the life it was saved with.
        this.life = DataTypes.INT.read(compound, "life");
    }

    public CompoundTag write()
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.DOUBLE.write(compound, "x", vec.f_82479_);
        DataTypes.DOUBLE.write(compound, "y", vec.f_82480_);
        DataTypes.DOUBLE.write(compound, "z", vec.f_82481_);
        DataTypes.INT.write(compound, "type", type.ordinal());
        DataTypes.INT.write(compound, "life", life);
        return compound;
    }

    public Type getType()
    {
        return type;
    }

    public enum Type
    {
        /**
         * A new ping of this type starts with life 100. The ordinal, not the name, is saved, so
         * reordering the constants changes what old data loads as.
         */
        NORMAL(100);

        private final int duration;

        Type(int duration)
        {
            this.duration = duration;
        }
    }
}
