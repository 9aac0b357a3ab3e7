// Stand-in for the mod loader (host): one entry of sounds.json: its subtitle and the sound files it picks from.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class SoundDefinition
{
    private String subtitle;
    private final List<Sound> sounds = new ArrayList<>();

    public SoundDefinition subtitle(String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }

    public SoundDefinition with(Sound... sounds)
    {
        this.sounds.addAll(Arrays.asList(sounds));
        return this;
    }

    JsonObject toJson()
    {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        sounds.forEach(sound -> array.add(sound.toJson()));
        json.add("sounds", array);
        if (subtitle != null)
            json.addProperty("subtitle", subtitle);
        return json;
    }

    public static final class Sound
    {
        private final String name;
        private int attenuationDistance = 16;

        Sound(String name)
        {
            this.name = name;
        }

        public Sound attenuationDistance(int attenuationDistance)
        {
            this.attenuationDistance = attenuationDistance;
            return this;
        }

        JsonObject toJson()
        {
            JsonObject json = new JsonObject();
            json.addProperty("name", name);
            // Written even at its default of 16, unlike Forge, which leaves default fields out.
            json.addProperty("attenuation_distance", attenuationDistance);
            return json;
        }
    }
}
