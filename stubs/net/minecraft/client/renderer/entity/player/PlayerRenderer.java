// Stand-in for the game (host): draws players and the first-person arms; drawing is a host part.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>
{
    private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context)
    {
        // Builds a fresh mesh, where the game bakes the player layer from the context.
        super(context, new PlayerModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64).m_171564_()), 0.5F);
    }

    /** renderRightHand */
    public void m_117770_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {}

    /** renderLeftHand */
    public void m_117813_(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player) {}

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player)
    {
        // Fixed for every player; the game returns the player's own skin.
        return SKIN;
    }
}
