// Stand-in for the mod loader (host): data generation of one locale's translations, written to assets/<modid>/lang/<locale>.json.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class LanguageProvider implements DataProvider
{
    private final Map<String, String> data = new LinkedHashMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale)
    {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run()
    {
        data.clear();
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        DataProvider.saveJson(json, output.getOutputFolder().resolve("assets/" + modid + "/lang/" + locale + ".json"));
        return CompletableFuture.completedFuture(null);
    }

    /** getName */
    @Override
    public String m_6055_()
    {
        return "Languages: " + locale;
    }

    public void add(String key, String value)
    {
        // A repeated key silently replaces the earlier value here; Forge's LanguageProvider throws
        // IllegalStateException on a duplicate key.
        data.put(key, value);
    }
}
