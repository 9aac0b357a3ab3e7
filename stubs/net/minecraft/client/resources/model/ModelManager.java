// Stand-in for the game (host): holds the baked models by location. With no model files, every location the loading
// step knows of gets the missing model (no quads), and the mods may replace entries while the result is baked.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.ModLoader;

public class ModelManager
{
    private final BakedModel missingModel = new BakedModel()
    {
        private final ItemOverrides overrides = new ItemOverrides() {};

        // The game's missing model has the quads of its checkered cube; this one has none.
        @Override
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return Collections.emptyList(); }

        @Override
        public boolean m_7541_() { return false; }

        @Override
        public boolean m_7539_() { return false; }

        @Override
        public boolean m_7547_() { return false; }

        @Override
        public boolean m_7521_() { return false; }

        // The game gives the missing texture's sprite here; this gives null.
        @Override
        public TextureAtlasSprite m_6160_() { return null; }

        @Override
        public ItemOverrides m_7343_() { return overrides; }
    };
    private Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /** getModel */
    public BakedModel m_119422_(ModelResourceLocation location)
    {
        return models.getOrDefault(location, missingModel);
    }

    /** getMissingModel */
    public BakedModel m_119409_()
    {
        return missingModel;
    }

    /** The loading step: each item's inventory model and each extra model the mods register, then the mods' changes. */
    public void bakeModels()
    {
        List<ResourceLocation> additional = new ArrayList<>();
        ModLoader.postModEvent(new ModelEvent.RegisterAdditional(additional));
        Map<ResourceLocation, BakedModel> baked = new HashMap<>();
        for (Item item : BuiltInRegistries.ITEM)
            baked.put(new ModelResourceLocation(BuiltInRegistries.ITEM.m_7981_(item), "inventory"), missingModel);
        for (ResourceLocation location : additional)
            baked.put(location, missingModel);
        ModLoader.postModEvent(new ModelEvent.ModifyBakingResult(baked));
        models = baked;
    }
}
