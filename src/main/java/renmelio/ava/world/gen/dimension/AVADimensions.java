/*
 * Holds the resource keys for this mod's dimensions and registers the layered chunk generator's
 * codec under the id ava:ava_chunk_gen.
 */
package renmelio.ava.world.gen.dimension;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class AVADimensions
{
    public static final ResourceLocation AFTER_PLACE_RL = new ResourceLocation("ava", "after_place");

    /**
     * after_place names both a level key and a noise-settings key. The two keys share a location
     * but sit in different registries, so they don't clash.
     */
    public static final ResourceKey<Level> AFTER_PLACE = ResourceKey.m_135785_(Registries.f_256858_, AFTER_PLACE_RL);
    public static final ResourceKey<NoiseGeneratorSettings> AFTER_PLACE_NOISE_SETTINGS = ResourceKey.m_135785_(Registries.f_256932_, AFTER_PLACE_RL);

    public static final ResourceKey<Level> NORTHERN = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("ava", "northern"));
    public static final ResourceKey<Level> SOUTHERN = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("ava", "southern"));

    public static void register()
    {
        Registry.m_122965_(BuiltInRegistries.f_256914_, new ResourceLocation("ava", "ava_chunk_gen"), AVAChunkGenerator.CODEC);
    }

    public static boolean isAVADimension(ResourceKey<Level> key)
    {
        // Only northern and southern count, so the after_place level returns false.
        return key.equals(NORTHERN) || key.equals(SOUTHERN);
    }
}
