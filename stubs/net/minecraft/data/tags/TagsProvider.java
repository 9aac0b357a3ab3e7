// Stand-in for the game (host): data generation of a registry's tags, written to data/<namespace>/tags/<registry>/<tag>.json.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider
{
    /** The block and item tag folders keep their plural names in data packs of this game version. */
    private static final Map<String, String> FOLDERS = Map.of("block", "blocks", "item", "items");
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<ResourceLocation, List<ResourceLocation>> tags = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper)
    {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    /** addTags */
    protected abstract void m_6577_(HolderLookup.Provider provider);

    /** getName */
    @Override
    public String m_6055_()
    {
        return "Tags for " + registryKey.m_135782_() + " mod id " + modId;
    }

    /** tag: what adds entries to the tag */
    protected TagAppender<T> m_206424_(TagKey<T> tag)
    {
        return new TagAppender<>(entries(tag));
    }

    protected List<ResourceLocation> entries(TagKey<T> tag)
    {
        return tags.computeIfAbsent(tag.m_203843_(), id -> new ArrayList<>());
    }

    @Override
    public CompletableFuture<?> run()
    {
        return lookupProvider.thenAccept(provider ->
        {
            tags.clear();
            m_6577_(provider);
            String registry = registryKey.m_135782_().m_135815_();
            tags.forEach((id, values) ->
            {
                JsonObject json = new JsonObject();
                JsonArray array = new JsonArray();
                // Entries are written unchecked here and existingFileHelper is never read, while
                // the game's provider fails the run when an entry or a referenced tag is missing.
                values.forEach(value -> array.add(value.toString()));
                json.add("values", array);
                DataProvider.saveJson(json, output.getOutputFolder().resolve("data/" + id.m_135827_() + "/tags/" + FOLDERS.getOrDefault(registry, registry) + "/" + id.m_135815_() + ".json"));
            });
        });
    }

    public static class TagAppender<T>
    {
        protected final List<ResourceLocation> values;

        protected TagAppender(List<ResourceLocation> values)
        {
            this.values = values;
        }

        /** add */
        public TagAppender<T> m_255204_(ResourceKey<T> key)
        {
            values.add(key.m_135782_());
            return this;
        }
    }
}
