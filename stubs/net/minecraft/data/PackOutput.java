// Stand-in for the game (host): the folder that data generation writes its files into.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput
{
    private final Path outputFolder;

    public PackOutput(Path outputFolder)
    {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder()
    {
        return outputFolder;
    }
}
