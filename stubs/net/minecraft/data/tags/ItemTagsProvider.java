// Stand-in for the game (host): data generation of item tags.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item>
{
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, TagsProvider<Block> blockTagsProvider, String modId, ExistingFileHelper existingFileHelper)
    {
        // The block tag provider is ignored here, while the game keeps block tags for copying them
        // into item tags.
        super(output, Registries.ITEM, lookupProvider, ForgeRegistries.ITEMS::getKey, modId, existingFileHelper);
    }
}
