// Stand-in for the game (host): one job of data generation, run by the generator; writes its files as JSON.
package net.minecraft.data;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public interface DataProvider
{
    CompletableFuture<?> run();

    /** getName */
    String m_6055_();

    static void saveJson(JsonElement json, Path file)
    {
        try
        {
            Files.createDirectories(file.getParent());
            // Keys stay unsorted here; the game sorts them.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
