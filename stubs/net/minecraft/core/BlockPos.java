// Stand-in for the game (host): the position of a block.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i
{
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z)
    {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vec3 vec)
    {
        this(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz)
    {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    /** relative */
    public BlockPos m_121945_(Direction direction)
    {
        return m_7918_(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    /** above */
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    /** below */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    /** atY */
    public BlockPos m_175288_(int y) { return new BlockPos(m_123341_(), y, m_123343_()); }

    /** immutable */
    public BlockPos m_7949_() { return this; }

    /** betweenClosed: every position of the box */
    public static Iterable<BlockPos> m_121919_(BoundingBox box)
    {
        return m_121940_(new BlockPos(box.m_162395_(), box.m_162396_(), box.m_162398_()), new BlockPos(box.m_162399_(), box.m_162400_(), box.m_162401_()));
    }

    /** betweenClosed: every position between two corners */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b)
    {
        // The game yields one reused mutable position in x, then y, then z order; this list holds
        // a new BlockPos for each position and runs x, then z, then y.
        List<BlockPos> list = new ArrayList<>();
        for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
            for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
                for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }
}
