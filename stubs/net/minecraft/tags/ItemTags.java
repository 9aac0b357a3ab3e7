// Stand-in for the game (host): the game's item tags, and the loader's way to name another one.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags
{
    /** freeze_immune_wearables */
    public static final TagKey<Item> f_144320_ = create(new ResourceLocation("freeze_immune_wearables"));

    public static TagKey<Item> create(ResourceLocation name)
    {
        return TagKey.m_203882_(Registries.ITEM, name);
    }
}
