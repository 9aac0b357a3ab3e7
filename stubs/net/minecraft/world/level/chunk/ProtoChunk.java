// Stand-in for the game (host): a chunk while it is being generated; its blocks go straight into its level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ProtoChunk extends ChunkAccess
{
    public ProtoChunk(ChunkPos pos, Level level)
    {
        super(pos, level);
    }
}
