/*
 * Each mastery adds itself by name to the shared map, and in creation order to the list, as it is
 * constructed. Its title is translated from the name, with the level passed to the translation.
 */
package renmelio.ava.items.miscs.gun_mastery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * A mastery a gun can be given, with levels 0 to MAX_LEVEL.
 */
public class GunMastery
{
    public static final int MAX_LEVEL = 5;
    public static final Map<String, GunMastery> MASTERIES = new HashMap<>();
    public static final List<GunMastery> MASTERIES_LIST = new ArrayList<>();
    private final String name;

    GunMastery(String name)
    {
        this.name = name;
        // A repeated name overwrites the map entry but leaves both instances in the list.
        MASTERIES.put(name, this);
        MASTERIES_LIST.add(this);
    }

    public String getName()
    {
        return name;
    }

    public Component getTitle(int level)
    {
        return Component.m_237110_("ava.mastery.title." + name, level);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
