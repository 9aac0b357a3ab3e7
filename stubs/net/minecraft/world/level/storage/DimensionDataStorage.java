// Stand-in for the game (host): a level's saved data by name. What is saved is kept as tags in memory, so data made
// again with the same storage is loaded from what was saved last.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage
{
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files = new HashMap<>();

    /** computeIfAbsent */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name)
    {
        return (T) cache.computeIfAbsent(name, key -> files.containsKey(key) ? load.apply(files.get(key)) : create.get());
    }

    /** save: each dirty data is written under its name */
    public void m_78151_()
    {
        cache.forEach((name, data) -> {
            // The flag is not cleared after writing, unlike the game, so every later save rewrites
            // it.
            if (data.m_77764_())
                files.put(name, data.m_7176_(new CompoundTag()));
        });
    }

    /** Forgets the loaded data, as a restart does; the saved tags stay. */
    public void unload()
    {
        cache.clear();
    }
}
