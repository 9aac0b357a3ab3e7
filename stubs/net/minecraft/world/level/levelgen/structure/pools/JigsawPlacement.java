// Stand-in for the game (host): lays out a structure from its start pool; with no templates loaded there is no piece to lay out.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

public class JigsawPlacement
{
    /** addPieces */
    public static Optional<Structure.GenerationStub> m_227238_(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int size, BlockPos pos, boolean expansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter)
    {
        return Optional.empty();
    }
}
