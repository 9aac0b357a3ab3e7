// Stand-in for the game (host): the six block faces and the three axes.
package net.minecraft.core;

import java.util.Arrays;
import java.util.stream.Stream;

public enum Direction
{
    DOWN("down", Axis.Y, 0, -1, 0),
    UP("up", Axis.Y, 0, 1, 0),
    NORTH("north", Axis.Z, 0, 0, -1),
    SOUTH("south", Axis.Z, 0, 0, 1),
    WEST("west", Axis.X, -1, 0, 0),
    EAST("east", Axis.X, 1, 0, 0);

    private final String name;
    private final Axis axis;
    private final int stepX, stepY, stepZ;

    Direction(String name, Axis axis, int stepX, int stepY, int stepZ)
    {
        this.name = name;
        this.axis = axis;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    /** getName */
    public String m_122433_()
    {
        return name;
    }

    /** getAxis */
    public Axis m_122434_()
    {
        return axis;
    }

    /** getStepX */
    public int m_122429_()
    {
        return stepX;
    }

    /** getStepY */
    public int m_122430_()
    {
        return stepY;
    }

    /** getStepZ */
    public int m_122431_()
    {
        return stepZ;
    }

    /** getNearest: the direction closest to the vector */
    public static Direction m_122366_(double x, double y, double z)
    {
        Direction best = NORTH;
        // The game starts from Float.MIN_VALUE, so a zero vector gives NORTH there; here every dot
        // of 0 beats the start, so (0, 0, 0) gives DOWN, the first value.
        double bestDot = -Double.MAX_VALUE;
        for (Direction direction : values())
        {
            double dot = x * direction.stepX + y * direction.stepY + z * direction.stepZ;
            if (dot > bestDot)
            {
                bestDot = dot;
                best = direction;
            }
        }
        return best;
    }

    public enum Axis
    {
        X, Y, Z
    }

    public enum Plane
    {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces)
        {
            this.faces = faces;
        }

        /** stream */
        public Stream<Direction> m_122557_()
        {
            return Arrays.stream(faces);
        }
    }
}
