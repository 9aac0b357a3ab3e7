// Stand-in for the game (host): the tree of parts of an entity model.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition
{
    private final PartDefinition root = new PartDefinition(PartPose.f_171404_);

    /** getRoot */
    public PartDefinition m_171576_()
    {
        return root;
    }
}
