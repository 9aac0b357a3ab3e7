// Stand-in for the mod loader (host): extra data handed to a model when it is drawn.
package net.minecraftforge.client.model.data;

public final class ModelData
{
    public static final ModelData EMPTY = new ModelData();
}
