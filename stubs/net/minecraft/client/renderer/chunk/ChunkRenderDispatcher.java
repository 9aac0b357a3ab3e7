// Stand-in for the game (host): the chunk renderer; only the nested task type named by a mixin exists.
package net.minecraft.client.renderer.chunk;

public class ChunkRenderDispatcher
{
    public class RenderChunk
    {
        public class RebuildTask
        {
        }
    }
}
