/*
 * Fills the structure-set tag named by CommonModEventBus.AVA_STRUCTURES_SET by reflecting over
 * AVAFeatures. Every public field whose declared type is exactly RegistryObject adds one
 * structure-set key in the "ava" namespace, using the field name in lower case as the path. Adding
 * a matching field to AVAFeatures therefore puts it into the tag without any change here. The
 * AFTER_PLACE constants name a separate tag that m_6577_ does not add to.
 */
package renmelio.ava.events.data.tags;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

import renmelio.ava.events.CommonModEventBus;
import renmelio.ava.world.gen.structures.AVAFeatures;

public class StructureTagsProvider extends TagsProvider<StructureSet> {
    public static final ResourceLocation AFTER_PLACE_SET_RL = new ResourceLocation("ava", "ava_dimension_structure_set");
    public static final TagKey<StructureSet> AFTER_PLACE_STRUCTURES_SET = TagKey.m_203882_(Registries.f_256998_, AFTER_PLACE_SET_RL);

    public StructureTagsProvider(PackOutput generator, CompletableFuture<HolderLookup.Provider> provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, Registries.f_256998_, provider, "ava", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        TagAppender<StructureSet> tag = m_206424_(CommonModEventBus.AVA_STRUCTURES_SET);
        // getFields returns public fields only, inherited ones included. The exact type comparison
        // skips fields of every other type, including RegistryObject subclasses.
        for (Field field : AVAFeatures.class.getFields()) {
            if (field.getType() != RegistryObject.class)
                continue;
            tag.m_255204_(ResourceKey.m_135785_(Registries.f_256998_, new ResourceLocation("ava", field.getName().toLowerCase(Locale.ROOT))));
        }
    }

    @Override
    public String m_6055_() {
        return "AVA Structures Tags";
    }
}
