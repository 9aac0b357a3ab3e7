/*
 * Mixin declared on the chunk rebuild task class; its empty body adds no members.
 */
package renmelio.ava.mixins.client;

import net.minecraft.client.renderer.chunk.ChunkRenderDispatcher;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ChunkRenderDispatcher.RenderChunk.RebuildTask.class)
public class RebuildTaskMixin
{
}
