// Stand-in for the game (host): tags of a registry whose entries are added by value; each value is written as its registry id.
package net.minecraft.data.tags;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T>
{
    /**
     * Maps a value to a plain id here, while the game's extractor returns the value's registry
     * key.
     */
    private final Function<T, ResourceLocation> keyExtractor;

    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceLocation> keyExtractor, String modId, ExistingFileHelper existingFileHelper)
    {
        super(output, registryKey, lookupProvider, modId, existingFileHelper);
        this.keyExtractor = keyExtractor;
    }

    @Override
    protected IntrinsicTagAppender<T> m_206424_(TagKey<T> tag)
    {
        return new IntrinsicTagAppender<>(entries(tag), keyExtractor);
    }

    public static class IntrinsicTagAppender<T> extends TagAppender<T>
    {
        private final Function<T, ResourceLocation> keyExtractor;

        private IntrinsicTagAppender(List<ResourceLocation> values, Function<T, ResourceLocation> keyExtractor)
        {
            super(values);
            this.keyExtractor = keyExtractor;
        }

        /** add */
        public IntrinsicTagAppender<T> m_255245_(T value)
        {
            values.add(Objects.requireNonNull(keyExtractor.apply(value), () -> "Unregistered tag entry " + value));
            return this;
        }

        /** add */
        @SafeVarargs
        public final IntrinsicTagAppender<T> m_255179_(T... values)
        {
            for (T value : values)
                m_255245_(value);
            return this;
        }
    }
}
