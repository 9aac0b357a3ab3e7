// Stand-in for the mod loader (host): the kinds of config file a mod registers.
package net.minecraftforge.fml.config;

public class ModConfig
{
    public enum Type
    {
        COMMON, CLIENT, SERVER
    }
}
