/*
 * Generates block tag data for the "ava" namespace. In m_6577_, the smooth stone stairs, the two
 * glass fences and the concrete and concrete-powder collections are each added to a vanilla
 * BlockTags entry. A single block goes through m_255245_, and several blocks at once go through
 * m_255179_.
 */
package renmelio.ava.events.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.util.AVACommonUtil;

public class AVABlockTagsProvider extends BlockTagsProvider {
    public AVABlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "ava", existingFileHelper);
    }

    /**
     * Each RegistryObject.get call here needs its block to be registered already, so this method
     * only works after block registration has run.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        this.m_206424_(BlockTags.f_13030_)
                .m_255245_(AVABuildingBlocks.SMOOTH_STONE_STAIRS.get());

        this.m_206424_(BlockTags.f_13032_)
                .m_255179_(AVABuildingBlocks.GLASS_FENCE.get(), AVABuildingBlocks.GLASS_FENCE_TALL.get());

        // AVACommonUtil.collect maps every RegistryObject in CONCRETE_BLOCKS to its block, and
        // toArray(new Block[0]) turns that result into the array form that m_255179_ accepts. The
        // powder tag below is built the same way.
        this.m_206424_(BlockTags.f_144282_)
                .m_255179_(AVACommonUtil.collect(AVABuildingBlocks.CONCRETE_BLOCKS, RegistryObject::get).toArray(new Block[0]));
        this.m_206424_(BlockTags.f_144283_)
                .m_255179_(AVACommonUtil.collect(AVABuildingBlocks.CONCRETE_POWDER_BLOCKS, RegistryObject::get).toArray(new Block[0]));
    }
}
