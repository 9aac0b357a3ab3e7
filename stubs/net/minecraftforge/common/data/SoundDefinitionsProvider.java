// Stand-in for the mod loader (host): data generation of a mod's sounds.json, one entry per sound event.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class SoundDefinitionsProvider implements DataProvider
{
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modId;

    /**
     * The helper is dropped in this stub, so, unlike Forge, no check is made that the listed sound
     * files exist.
     */
    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper)
    {
        this.output = output;
        this.modId = modId;
    }

    public abstract void registerSounds();

    @Override
    public CompletableFuture<?> run()
    {
        sounds.clear();
        registerSounds();
        JsonObject json = new JsonObject();
        sounds.forEach((name, definition) -> json.add(name, definition.toJson()));
        DataProvider.saveJson(json, output.getOutputFolder().resolve("assets/" + modId + "/sounds.json"));
        return CompletableFuture.completedFuture(null);
    }

    /** getName */
    @Override
    public String m_6055_()
    {
        return "Sound Definitions";
    }

    protected static SoundDefinition definition()
    {
        return new SoundDefinition();
    }

    protected static SoundDefinition.Sound sound(String name)
    {
        return new SoundDefinition.Sound(name);
    }

    /** Entries are keyed by the event's path: sounds.json belongs to the event's namespace. */
    protected void add(ResourceLocation soundEvent, SoundDefinition definition)
    {
        // A repeated event path silently replaces the earlier definition here, where Forge's
        // provider throws IllegalStateException.
        sounds.put(soundEvent.m_135815_(), definition);
    }
}
