/*
 * Wraps an existing baked model and forwards its quads, flags and particle sprite to that model,
 * while a ModelGetter callback chooses the model to use for each item stack. The overrides object
 * from m_7343_ passes the model, stack, level and entity to that callback, so callers can swap in
 * a per-stack model at render time.
 */
package renmelio.ava.misc.renderers;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class Model implements BakedModel
{
	/**
	 * The wrapped model that every forwarding method reads from.
	 */
	protected BakedModel origin;
	protected final ModelGetter modifiedModel;

	public Model(BakedModel origin, ModelGetter modifiedModel)
	{
		this.origin = origin;
		this.modifiedModel = modifiedModel;
	}

	@Override
	public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand)
	{
		return this.origin.m_213637_(state, side, rand);
	}

	@Override
	public boolean m_7541_()
	{
		return this.origin.m_7541_();
	}

	@Override
	public boolean m_7539_()
	{
		return this.origin.m_7539_();
	}

	@Override
	public boolean m_7547_()
	{
		return this.origin.m_7547_();
	}

	@Override
	public boolean m_7521_()
	{
		return this.origin.m_7521_();
	}

	@Override
	public TextureAtlasSprite m_6160_()
	{
		// Takes the sprite through the ModelData overload with ModelData.EMPTY rather than through
		// the plain m_6160_ of the wrapped model.
		return this.origin.getParticleIcon(ModelData.EMPTY);
	}

	@Override
	public ItemOverrides m_7343_()
	{
		// A new ItemOverrides is built on each call. Its one override drops the seed and returns
		// whatever the getter gives back, which may be null.
		return new ItemOverrides() {
			@Override
			@Nullable
			public BakedModel m_173464_(BakedModel model, ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed) {
				return modifiedModel.getModel(model, stack, world, entity);
			}};
	}

	public interface ModelGetter
	{
		/**
		 * World and entity arrive unchecked from the override, where both are marked nullable, so
		 * implementations must allow null for them.
		 */
		BakedModel getModel(BakedModel origin, ItemStack stack, ClientLevel world, LivingEntity entity);
	}
}
