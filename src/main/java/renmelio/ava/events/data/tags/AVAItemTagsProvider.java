/*
 * Defines item tag keys in the shared "forge" namespace and fills them for the "ava" mod. Each key
 * is built once by key() and held in a public static constant, so other code can use the same
 * TagKey objects. m_6577_ puts the matching Materials item into each key, then adds the EU and NRF
 * standard armour sets to the vanilla ItemTags.f_144320_ tag. The BlockTagsProvider given to the
 * constructor is passed straight to ItemTagsProvider.
 */
package renmelio.ava.events.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

import renmelio.ava.items.init.Materials;
import renmelio.ava.items.init.MiscItems;

public class AVAItemTagsProvider extends ItemTagsProvider {
    /**
     * key() always uses the forge namespace, so this constant becomes
     * forge:ingots/work_hardened_iron. The others use flat paths, such as forge:spring or
     * forge:ceramic.
     */
    public static final TagKey<Item> WORK_HARDENED_IRON = key("ingots/work_hardened_iron");
    public static final TagKey<Item> SPRING = key("spring");
    public static final TagKey<Item> PLASTIC = key("plastic");
    public static final TagKey<Item> PACKED_GUNPOWDER = key("packed_gunpowder");
    public static final TagKey<Item> SILICON = key("silicon");
    public static final TagKey<Item> COMPRESSED_WOOD = key("compressed_wood");
    public static final TagKey<Item> FIBRE = key("fibre");
    public static final TagKey<Item> CERAMIC = key("ceramic");

    public AVAItemTagsProvider(PackOutput gen, CompletableFuture<HolderLookup.Provider> lookupProvider, BlockTagsProvider provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(gen, lookupProvider, provider, "ava", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        this.m_206424_(WORK_HARDENED_IRON)
                .m_255245_(Materials.WORK_HARDENED_IRON.get());
        this.m_206424_(SPRING)
                .m_255245_(Materials.SPRING.get());
        this.m_206424_(PLASTIC)
                .m_255245_(Materials.PLASTIC.get());
        this.m_206424_(PACKED_GUNPOWDER)
                .m_255245_(Materials.PACKED_GUNPOWDER.get());
        this.m_206424_(SILICON)
                .m_255245_(Materials.SILICON.get());
        this.m_206424_(COMPRESSED_WOOD)
                .m_255245_(Materials.COMPRESSED_WOOD.get());
        this.m_206424_(FIBRE)
                .m_255245_(Materials.FIBRE.get());
        this.m_206424_(CERAMIC)
                .m_255245_(Materials.CERAMIC.get());

        // The same vanilla tag is requested twice. Both calls add to one tag builder, so it ends
        // up with eight items: the four EU pieces followed by the four NRF pieces.
        this.m_206424_(ItemTags.f_144320_)
                .m_255179_(MiscItems.EU_STANDARD_BOOTS.get(), MiscItems.EU_STANDARD_TROUSERS.get(), MiscItems.EU_STANDARD_KEVLAR.get(), MiscItems.EU_STANDARD_HELMET.get());
        this.m_206424_(ItemTags.f_144320_)
                .m_255179_(MiscItems.NRF_STANDARD_BOOTS.get(), MiscItems.NRF_STANDARD_TROUSERS.get(), MiscItems.NRF_STANDARD_KEVLAR.get(), MiscItems.NRF_STANDARD_HELMET.get());
    }

    /**
     * ItemTags.create ties the key to the item registry, and every key shares the fixed forge
     * namespace.
     */
    private static TagKey<Item> key(String name) {
        return ItemTags.create(new ResourceLocation("forge", name));
    }
}
