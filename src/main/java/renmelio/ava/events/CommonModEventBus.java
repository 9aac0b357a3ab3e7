package renmelio.ava.events;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import renmelio.ava.events.data.tags.StructureTagsProvider;

/**
 * Common registries and listeners of the mod bus.
 */
public class CommonModEventBus
{
    /**
     * The structure sets that AVA dimensions place; the same tag the chunk generator reads.
     */
    public static final TagKey<StructureSet> AVA_STRUCTURES_SET = StructureTagsProvider.AFTER_PLACE_STRUCTURES_SET;
}
