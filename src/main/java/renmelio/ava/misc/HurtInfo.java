package renmelio.ava.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Where a player was recently hurt from, for the hurt indicator. Each entry lasts a fixed number
 * of updates.
 */
public class HurtInfo
{
    /**
     * Entries are kept in the order added; update drops them by their own count, not by position.
     */
    public static final int DURATION = 40;
    private final List<Info> infos = new ArrayList<>();

    public void add(Info info)
    {
        infos.add(info);
    }

    /**
     * Ages every entry by one and drops those that ran out.
     */
    public void update()
    {
        // Ageing runs before removal, so an entry that starts at DURATION 40 is still listed after
        // 39 calls and gone after the 40th.
        infos.forEach(info -> info.ticksLeft--);
        infos.removeIf(info -> info.ticksLeft <= 0);
    }

    public List<Info> getInfos()
    {
        // The live list; entries added or removed through it are the ones update ages.
        return infos;
    }

    public static class Info
    {
        private final Entity source;
        private final Vec3 position;
        private int ticksLeft = DURATION;

        public Info(Entity source)
        {
            this.source = source;
            // Taken once here; getPosition falls back to it only when the source is null or fails
            // its check.
            this.position = source.m_20182_();
        }

        public Info(Vec3 position)
        {
            // With no source, getPosition always returns this fixed position.
            this.source = null;
            this.position = position;
        }

        /**
         * The source's position while it is still there, else where the hurt came from.
         */
        public Vec3 getPosition()
        {
            return source != null && source.m_6084_() ? source.m_20182_() : position;
        }

        public int getTicksLeft()
        {
            return ticksLeft;
        }
    }
}
