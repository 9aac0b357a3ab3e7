package renmelio.ava.items.miscs.gun_status;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import renmelio.ava.misc.Pair;
import renmelio.ava.util.data.DataTypes;

/**
 * The client's running counters of guns, by the gun's id and the counter's name. A counter
 * counts one per game tick toward its end and is gone when it gets there. On a side without
 * entries, a counter reads as the gun's tag value when asked to.
 */
public class GunStatusClientManager
{
    public static final GunStatusClientManager INSTANCE = new GunStatusClientManager();
    private final Map<Pair<UUID, String>, int[]> entries = new HashMap<>();
    private int lastTick = Integer.MIN_VALUE;

    /**
     * A counter from from to to; from equal to to (both 0) ends the counter.
     */
    public void updateEntry(Player player, UUID uuid, String key, int from, int to)
    {
        // An equal pair means no running counter, so the entry is dropped rather than kept at its
        // end.
        if (from == to)
            entries.remove(Pair.of(uuid, key));
        else
            entries.put(Pair.of(uuid, key), new int[] {from, to});
    }

    /**
     * Called every frame: the counters advance once for each new game tick of the player.
     */
    public void renderTick(Player player, float partialTicks)
    {
        // Frames outnumber ticks. Only the first frame of a new tick moves the counters, so their
        // speed does not depend on the frame rate.
        if (player == null || player.f_19797_ == lastTick)
            return;
        lastTick = player.f_19797_;
        // Each counter steps one toward its end, up or down, and is dropped when it arrives. A
        // counter from 3 to 0 reads 2, then 1, then is removed.
        entries.values().removeIf(entry -> {
            entry[0] += Integer.signum(entry[1] - entry[0]);
            return entry[0] == entry[1];
        });
    }

    /**
     * The counter's value for the gun, 0 when it runs no such counter; without an entry, the
     * tag value when fromTag is set.
     */
    public int getProgressFor(ItemStack stack, String key, boolean fromTag)
    {
        CompoundTag compound = stack.m_41783_();
        // Without a uuid the stack can match no entry, so it reads 0 even when fromTag is set.
        if (compound == null || !compound.m_128403_("uuid"))
            return 0;
        int[] entry = entries.get(Pair.of(DataTypes.UUID.read(compound, "uuid"), key));
        if (entry != null)
            return entry[0];
        return fromTag ? DataTypes.INT.read(compound, key) : 0;
    }
}
