/*
 * Container screen for picking a gun from the player's inventory and one of its skins, showing the
 * skin's paint recipe, and sending a paint request. Every tick, `update` rescans the inventory
 * into `gunsInv`, rebuilds `skins` as the sub-guns of the selected gun's master, and refills the
 * five ingredient slots for the shown skin. Two pairs of arrow buttons step `current_index`
 * through the guns and `current_shown_index` through the skins, and picking a new gun resets the
 * skin index to 0. The paint button enables itself from `canPaint` each frame and sends a message
 * naming the selected gun and the shown skin. Rendering draws the shown skin's name, the selected
 * gun with its name, and up to three skin previews.
 */
package renmelio.ava.blocks.colouring_table;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.PaintMessage;
import renmelio.ava.util.AVAClientUtil;

@OnlyIn(Dist.CLIENT)
public class GunColouringGUI extends AbstractContainerScreen<GunColouringTableContainer>
{
	private static final ResourceLocation GUN_COLOURING_GUI = new ResourceLocation("ava:textures/gui/gun_colouring_table.png");
	/**
	 * `current_index` points into `gunsInv` and `current_shown_index` into `skins`. Both are only
	 * changed through the bounds-checked setters.
	 */
	private int current_index = 0, current_shown_index = 0;
	/**
	 * One entry per inventory slot holding a gun, so the same gun can appear more than once.
	 */
	private final List<AVAItemGun> gunsInv = new ArrayList<>();
	private final List<AVAItemGun> skins = new ArrayList<>();
	private final Inventory inventory;
	private final List<ItemWidgets.DisplayItemWidget<GunColouringGUI>> ingredients = new ArrayList<>();

	public GunColouringGUI(GunColouringTableContainer screenContainer, Inventory inv, Component titleIn)
	{
		super(screenContainer, inv, titleIn);
		this.f_97726_ = 230;
		this.f_97727_ = 219;
		this.inventory = inv;
	}
	
	/**
	 * Runs after the superclass setup, so the buttons and slots added next are the only renderable
	 * widgets, and repeated initialisation does not duplicate them.
	 */
	protected void clearAll()
	{
		this.f_169369_.clear();
		this.m_6702_().clear();
		this.ingredients.clear();
	}

	@Override
	protected void m_7856_()
	{
		super.m_7856_();
		clearAll();
		// The top pair, at y offset 45, steps through skins; the bottom pair, at y offset 90,
		// steps through inventory guns.
		this.m_142416_(new SelectButton(this.f_97735_ + 60, this.f_97736_ + 45, true, true));
		this.m_142416_(new SelectButton(this.f_97735_ + 162, this.f_97736_ + 45, false, true));
		this.m_142416_(new SelectButton(this.f_97735_ + 46, this.f_97736_ + 90, true, false));
		this.m_142416_(new SelectButton(this.f_97735_ + 88, this.f_97736_ + 90, false, false));
		this.m_142416_(new PaintButton(this.f_97735_ + 99, this.f_97736_ + 84));
		for (int i = 0; i < 5; i++)
			this.ingredients.add(this.m_142416_(ItemWidgets.display(this, null, this.f_97735_ + 123 + i * 18, this.f_97736_ + 92)));
	}

	@Override
	public void m_86412_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
	{
		this.m_7333_(matrices);
		super.m_86412_(matrices, mouseX, mouseY, partialTicks);
		// The tooltip is drawn last so it sits above the widgets and the labels.
		this.m_7025_(matrices, mouseX, mouseY);
	}

	@Override
	protected void m_7027_(PoseStack matrices, int mouseX, int mouseY)
	{
		if (getShownGun(current_shown_index) != Items.f_41852_)
		{
			// `skins` only holds AVAItemGun entries, so any result other than the sentinel can be
			// cast.
			AVAItemGun gun = (AVAItemGun) getShownGun(current_shown_index);
			matrices.m_85836_();
			// Scaling by 1.75 means the text at (67, 9) lands at about (117, 16) in unscaled
			// units.
			matrices.m_85841_(1.75F, 1.75F, 1.75F);
			m_93208_(matrices, f_96547_, Component.m_237115_(gun.m_5524_()).getString(), 67, 9, 150);
			matrices.m_85849_();
		}
		// With no gun at `current_index`, the selected gun and the previews are skipped.
		if (gunsInv.size() <= current_index) return;
		// The item renderer's offset is raised for these draws and set back to 0 at the end. The
		// early return above happens before it is raised.
		f_96542_.f_115093_ = 100.0F;
		AVAItemGun selectedGun = gunsInv.get(current_index);
		f_96542_.m_115123_(new ItemStack(selectedGun), 64, 93);
		matrices.m_85836_();
		matrices.m_85841_(0.85F, 0.85F, 0.85F);
		m_93208_(matrices, f_96547_, Component.m_237115_(selectedGun.m_5524_()).getString(), 85, 132, 150);
		matrices.m_85849_();
		// Shows the previous and next skins as small previews on either side of the large current
		// one; sentinel items at the ends of the list are skipped.
		if (getShownGun(current_shown_index - 1) != Items.f_41852_)
			renderItemShown(getShownGun(current_shown_index - 1), 14, 44, false);
		if (getShownGun(current_shown_index) instanceof AVAItemGun)
			renderItemShown(getShownGun(current_shown_index), 74, 12, true);
		if (getShownGun(current_shown_index + 1) != Items.f_41852_)
			renderItemShown(getShownGun(current_shown_index + 1), 166, 44, false);
		f_96542_.f_115093_ = 0.0F;
	}

	@Override
	protected void m_7286_(PoseStack stack, float partialTicks, int x, int y)
	{
		if (this.f_96541_ == null) return;
		RenderSystem.m_157456_(0, GUN_COLOURING_GUI);
		int x2 = (f_96543_ - f_97726_) / 2;
		int y2 = (f_96544_ - f_97727_) / 2;
		m_93228_(stack, x2, y2, 0, 0, f_97726_, f_97727_);
	}
	
	/**
	 * Positions are divided by the scale before the matrix scales everything back up. The compound
	 * assignment truncates, so x = 74 at scale 5.75 becomes 12 and is drawn at about 69.
	 */
	protected void renderItemShown(Item item, int x, int y, boolean primary)
	{
		ItemStack itemStack = new ItemStack(item);
		float scale = primary ? 5.75F : 3.45F;
		x /= scale;
		y /= scale;
		final int finalX = x;
		final int finalY = y;
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		AVAClientUtil.transformItemMatrix(stack -> stack.m_85841_(scale, scale, 1.0F), stack -> AVAClientUtil.forceEnable3DModel(() -> f_96542_.m_115123_(itemStack, finalX, finalY)));
	}
	
	protected Item getShownGun(int index)
	{
		// Returns the sentinel item for a negative or too-large index, which lets callers probe
		// neighbours without bounds checks.
		return index < 0 ? Items.f_41852_ : skins.size() > index ? skins.get(index) : Items.f_41852_;
	}

	@Override
	protected void m_181908_()
	{
		// Runs on every screen tick, so the lists follow inventory changes while the screen is
		// open.
		update();
	}
	
	protected void update()
	{
		// Example: guns in slots 3 and 7 give a list of two, and `current_index` 1 refers to slot
		// 7.
		gunsInv.clear();
		for (int slot = 0; slot < inventory.m_6643_(); slot++)
			if (inventory.m_8020_(slot).m_41720_() instanceof AVAItemGun)
				gunsInv.add((AVAItemGun) inventory.m_8020_(slot).m_41720_());
		skins.clear();
		// If `current_index` no longer points at a gun, `skins` stays empty, which hides the
		// previews and disables painting.
		if (isIndexAvailable(current_index, false))
		{
			AVAItemGun gun = gunsInv.get(current_index);
			skins.addAll(getSkinsFromGun(gun));
			if (getShownGun(current_shown_index) != Items.f_41852_)
			{
				gun = (AVAItemGun) getShownGun(current_shown_index);
				ingredients.forEach(b -> b.setItem(Items.f_41852_));
				// A master skin uses its master paint recipe; any other skin uses its own recipe.
				Recipe recipe = gun.isMaster() ? gun.getMasterPaintRecipe() : gun.getRecipe();
				List<Ingredient> ingredients = recipe.getIngredients();
				// Assumes the recipe has at most five ingredients, one for each display slot.
				for (int i = 0; i < recipe.getIngredients().size(); i++)
					this.ingredients.get(i).setItem(new ItemStack(Recipe.pickFromIngredient(ingredients.get(i), Items.f_41852_), recipe.getCount(ingredients.get(i))));
			}
		}
	}
	
	protected List<AVAItemGun> getSkinsFromGun(AVAItemGun gun)
	{
		// Both a master and its sub-guns resolve to the master's sub-gun list, so every gun in one
		// family offers the same skins.
		return gun.isMaster() ? gun.getSubGuns() : gun.getMaster().getSubGuns();
	}
	
	protected void setGunShown(int index)
	{
		if (isIndexAvailable(index, true))
			current_shown_index = index;
	}
	
	/**
	 * Switching guns resets the skin index to 0, because the new gun's skin list may be shorter.
	 */
	protected void setGunSelected(int index)
	{
		if (isIndexAvailable(index, false))
		{
			current_shown_index = 0;
			current_index = index;
		}
	}
	
	protected boolean isIndexAvailable(int index, boolean forSkin)
	{
		return index >= 0 && (forSkin ? skins.size() > index : gunsInv.size() > index);
	}
	
	/**
	 * A master skin, or a player passing `m_7500_`, can always paint. Otherwise the skin's own
	 * recipe must be craftable from the player's inventory.
	 */
	protected boolean canPaint()
	{
		if (isIndexAvailable(current_shown_index, true))
		{
			AVAItemGun selected = skins.get(current_shown_index);
			if (selected.isMaster() || inventory.f_35978_.m_7500_()) return true;
			return selected.getRecipe().canCraft(inventory.f_35978_, selected);
		}
		return false;
	}
	
	protected void onPaint()
	{
		if (canPaint())
		{
			// `canPaint` checks only the skin index, so the gun index is checked here before both
			// lists are read.
			if (!isIndexAvailable(current_shown_index, true) || !isIndexAvailable(current_index, false))
				return;
			AVAItemGun from = gunsInv.get(current_index);
			AVAItemGun to = skins.get(current_shown_index);
			AVAPackets.INSTANCE.sendToServer(new PaintMessage(from, to));
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	class SelectButton extends AbstractButton
	{
		private final boolean left;
		private final boolean forSkin;
		/**
		 * Refreshed while the button renders; a click uses the value from the last frame.
		 */
		private boolean isAvailable;
		
		public SelectButton(int xIn, int yIn, boolean left, boolean forSkin)
		{
			super(xIn, yIn, 10, 22, Component.m_237113_(""));
			this.left = left;
			this.forSkin = forSkin;
		}

		@Override
		public void m_168797_(NarrationElementOutput output)
		{
			
		}

		@Override
		public void m_5691_()
		{
			GunColouringGUI gui = GunColouringGUI.this;
			if (isAvailable)
			{
				if (forSkin)
				{
					if (left)
						gui.setGunShown(gui.current_shown_index - 1);
					else
						gui.setGunShown(gui.current_shown_index + 1);
				}
				else
				{
					if (left)
						gui.setGunSelected(gui.current_index - 1);
					else
						gui.setGunSelected(gui.current_index + 1);
				}
			}
		}

		@Override
		public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
		{
			this.isAvailable = GunColouringGUI.this.isIndexAvailable(getIndex(), forSkin);
			RenderSystem.m_157456_(0, GUN_COLOURING_GUI);
			// Sprite offset: 96 for left and 66 for right, plus 10 when the move is possible and
			// 10 more when hovered. An available, hovered right arrow reads 86.
			int x = left ? 96 : 66;
			if (isAvailable)
			{
				x += this.f_93618_;
				if (this.m_198029_())
					x += this.f_93618_;
			}
			m_93228_(matrices, this.m_252754_(), this.m_252907_(), x, 219, f_93618_, f_93619_);
		}
		
		/**
		 * The index this button would move to. On the left skin arrow with `current_shown_index` 0
		 * this gives -1, so that arrow shows as unavailable.
		 */
		private int getIndex()
		{
			GunColouringGUI gui = GunColouringGUI.this;
			return (forSkin ? gui.current_shown_index : gui.current_index) + (left ? -1 : 1);
		}
	}
	
	@OnlyIn(Dist.CLIENT)
	class PaintButton extends AbstractButton
	{
		private boolean selected;
		
		public PaintButton(int xIn, int yIn)
		{
			super(xIn, yIn, 22, 9, Component.m_237113_(""));
		}

		@Override
		public void m_5691_()
		{
			if (f_93623_)
			{
				onPaint();
				selected = true;
			}
		}

		@Override
		public void m_7691_(double mouseX, double mouseY)
		{
			if (f_93623_)
				selected = false;
		}

		@Override
		public void m_168797_(NarrationElementOutput output)
		{
			
		}

		@Override
		public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
		{
			// Reevaluated every frame from `canPaint`, and used both for the sprite and to gate
			// clicks.
			this.f_93623_ = canPaint();
			RenderSystem.m_157456_(0, GUN_COLOURING_GUI);
			int x = 0;
			if (f_93623_ && this.m_198029_())
				x += this.f_93618_;
			if (f_93623_ && selected)
				x += this.f_93618_;
			if (!f_93623_)
				x += this.f_93618_ * 2;
			m_93228_(matrices, this.m_252754_(), this.m_252907_(), x, 219, f_93618_, f_93619_);
			m_93208_(matrices, f_96547_, "Paint", this.m_252754_() + this.f_93618_ / 2, this.m_252907_(), this.f_93623_ ? 0XD5FF : 0XFF0000);
		}
	}
}
