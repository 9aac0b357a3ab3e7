/*
 * Client screen that lists the items of every building-block recipe in a grid of 10 × 11 item
 * buttons split into pages, and shows the recipe of the clicked item. Clicking a grid button
 * stores the item and its recipe in the screen's fields, fills one result slot and four ingredient
 * slots, and highlights only that button. The inner page and craft buttons read and change that
 * shared state: page buttons move `selected_page` and repaint the grid. Craft buttons recheck the
 * recipe against the player every frame and send a craft request to the server when it passes.
 * Widgets exist only after initialisation, so selection and paging rely on it having run first.
 */
package renmelio.ava.blocks.builders_table;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

import renmelio.ava.blocks.AVABuildingBlocks;
import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.miscs.ItemRecipeHolder;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.Loop;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.BuilderCraftMessage;
import renmelio.ava.util.AVAClientUtil;
import renmelio.ava.util.AVACommonUtil;

public class BuildersGUI extends Screen
{
	/**
	 * One texture serves both parts: the background is drawn from its top-left corner, and every
	 * button sprite is cut from the strip that starts at v = 219, just below the background.
	 */
	private static final ResourceLocation BUILDERS_GUI = new ResourceLocation("ava:textures/gui/builders_table.png");
	private final int imageWidth;
	private final int imageHeight;
	/**
	 * Top-left corner of the centred background. Initialisation sets it, and every widget position
	 * is an offset from it.
	 */
	protected int leftPos;
	protected int topPos;
	
	private Loop selected_page;
	private ItemLike selected_item;

	private final Inventory inventory;
	
	/**
	 * Holds exactly 110 buttons once the screen is set up, in row-major order, so list index = row
	 * × 10 + column; `updateItems` relies on that count.
	 */
	private final List<ItemWidgets.ItemButton<BuildersGUI>> item_buttons = new ArrayList<>();
	private ItemWidgets.DisplayItemWidget<BuildersGUI> selected_item_widget;
	private final List<ItemWidgets.DisplayItemWidget<BuildersGUI>> ingredients_widgets = new ArrayList<>();
	
	/**
	 * Recipe of `selected_item`, or null when it has none. The craft buttons read it while they
	 * render.
	 */
	private Recipe recipe;
	
	/**
	 * Takes the player's inventory so the craft buttons can test the recipe against that player;
	 * the title is an empty text component.
	 */
	protected BuildersGUI(Inventory inventory)
	{
		super(Component.m_237113_(""));
		this.inventory = inventory;
		this.imageWidth = 230;
		this.imageHeight = 219;
	}
	
	/**
	 * The caller changes the page object in place, and the grid is then repainted from the new
	 * page.
	 */
	public void setSelectedPage(Consumer<Loop> action)
	{
		action.accept(selected_page);
		updateItems();
	}
	
	/**
	 * Empties the screen's widget collections and this class's own lists, so repeated
	 * initialisation starts from nothing instead of stacking a second set of widgets.
	 */
	protected void clearAll()
	{
		this.m_169413_();
		this.f_169369_.clear();
		this.m_6702_().clear();
		this.item_buttons.clear();
		this.ingredients_widgets.clear();
		this.recipe = null;
		this.selected_item_widget = null;
		this.selected_item = Items.f_41852_;
		// One page holds 110 items (11 rows × 10 columns); the loop takes the last page's index, so
		// 230 recipes give (230 - 1) / 110 = 2 and 220 give 1.
		this.selected_page = new Loop((blocks().size() - 1) / 110);
	}
	
	/**
	 * Builds a new list from `RECIPES` on each call, so the grid and the page count always follow
	 * the current recipe list.
	 */
	private List<ItemLike> blocks()
	{
		return AVACommonUtil.collect(AVABuildingBlocks.RECIPES, ItemRecipeHolder::getItem);
	}

	//only works on client
	@Override
	protected void m_7856_()
	{		
		// Centring example: a 430-pixel-wide screen gives (430 - 230) / 2 = 100.
		clearAll();
		this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
		this.topPos = (this.f_96544_ - this.imageHeight) / 2;
		// Grid origin with an 18-pixel pitch: row 1, column 2 lands at leftPos + 13 + 36, topPos +
		// 9 + 18.
		int x = 13, y = 9;
		for (int r = 0; r < 11; r++)
			for (int c = 0; c < 10; c++)
				this.item_buttons.add(this.m_142416_(ItemWidgets.select(this, null, this.leftPos + x + c * 18, this.topPos + y + r * 18, button ->
				{
					this.setSelectedItem(button.getItem());
					// Clears every highlight before setting the clicked one, so at most one button
					// appears selected.
					this.item_buttons.forEach(b -> b.setSelected(false));
					button.setSelected(true);
				})));
		this.selected_item_widget = this.m_142416_(ItemWidgets.display(this, null, this.leftPos + 198, this.topPos + 11));
		x = 200; y = 35;
		// Four ingredient slots stacked 18 pixels apart, at y offsets 35, 53, 71 and 89.
		for (int i = 0; i < 4; i++)
			this.ingredients_widgets.add(this.m_142416_(ItemWidgets.display(this, null, this.leftPos + x, this.topPos + y + i * 18)));
		// This call has to come after the result and ingredient widgets exist, because
		// `setSelectedItem` writes into them. The sentinel item matches no recipe, so all the
		// slots start empty.
		this.setSelectedItem(Items.f_41852_);
		this.m_142416_(new PageButton(this.leftPos + 196, this.topPos + 176, true));
		this.m_142416_(new PageButton(this.leftPos + 196, this.topPos + 190, false));
		// The four craft amounts are stacked 11 pixels apart.
		this.m_142416_(new CraftButton(this.leftPos + 196, this.topPos + 110, 1));
		this.m_142416_(new CraftButton(this.leftPos + 196, this.topPos + 121, 10));
		this.m_142416_(new CraftButton(this.leftPos + 196, this.topPos + 132, 32));
		this.m_142416_(new CraftButton(this.leftPos + 196, this.topPos + 143, 64));
		updateItems();
	}
	
	/**
	 * Linear search that takes the first recipe holder whose item matches. The result slot shows
	 * the recipe's output count. Ingredient slot i is filled only when the recipe has more than i
	 * ingredients: a two-ingredient recipe fills slots 0 and 1 and empties 2 and 3, and any
	 * ingredient past the fourth is not shown.
	 */
	public void setSelectedItem(ItemLike item)
	{
		this.selected_item = item;
		Optional<ItemRecipeHolder> optional = AVABuildingBlocks.RECIPES.stream().filter(holder -> holder.getItem() == item.m_5456_()).findFirst();
		recipe = optional.map(ItemRecipeHolder::getRecipe).orElse(null);
		this.selected_item_widget.setItem(recipe == null ? null : new ItemStack(item.m_5456_(), recipe.getResultCount()));
		List<Ingredient> ingredients = recipe == null ? null : recipe.getIngredients();
		for (int i = 0; i < 4; i++)
			this.ingredients_widgets.get(i).setItem(recipe == null || ingredients == null || ingredients.size() <= i ?
					ItemStack.f_41583_ : new ItemStack(Recipe.pickFromIngredient(ingredients.get(i), Items.f_41852_), recipe.getCount(ingredients.get(i))));
	}
	
	/**
	 * Page p shows list entries p × 110 to p × 110 + 109. With 230 recipes, page 2 starts at 220,
	 * so buttons 0 to 9 get items and the other 100 get the filler block.
	 */
	private void updateItems()
	{
		List<ItemLike> blocks = blocks();
		int from = selected_page.current() * 110;
		for (int i = 0; i < 110; i++)
		{
			int index = from + i;
			ItemLike block = Blocks.f_50016_;
			if (index < blocks.size())
				block = blocks.get(index);
			this.item_buttons.get(i).setItem(block.m_5456_());
		}
	}
	
	@Override
	public void m_86412_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
	{
		// Order matters: darkened backdrop first, then the panel, then the widgets from the
		// superclass, and the page label last so nothing covers it.
		this.m_7333_(matrices);
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.m_157456_(0, BUILDERS_GUI);
		int x = (this.f_96543_ - this.imageWidth) / 2;
		int y = (this.f_96544_ - this.imageHeight) / 2;
		m_93228_(matrices, x, y, 0, 0, this.imageWidth, this.imageHeight);
		super.m_86412_(matrices, mouseX, mouseY, partialTicks);
		// Shows a one-based page number over `size()`, for example "1/3" on the first of three
		// pages.
		m_93208_(matrices, this.f_96547_, (selected_page.current() + 1) + "/" + selected_page.size(), this.leftPos + 206, this.topPos + 163, 0XFFFF9700);
	}
	
	class PageButton extends AbstractButton
	{
		private final boolean up;
		
		public PageButton(int xIn, int yIn, boolean up)
		{
			super(xIn, yIn, 22, 11, Component.m_237113_(""));
			this.up = up;
		}

		@Override
		public void m_5691_()
		{
			// The page is moved with the negated `up` flag, and the grid is repainted at once.
			setSelectedPage(page -> page.move(!up));
		}

		@Override
		public void m_168797_(NarrationElementOutput output)
		{
			
		}

		@Override
		public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
		{
			RenderSystem.m_157456_(0, BUILDERS_GUI);
			RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
			// Sprite offset: 132 for up and 66 for down, plus the button width when hovered and
			// once more while the left mouse button is held. A pressed down button reads 66 + 22 +
			// 22 = 110.
			int x = up ? 132 : 66;
			if (this.m_198029_())
				x += this.f_93618_;
			if (this.m_198029_() && AVAClientUtil.leftMouseDown())
				x += this.f_93618_;
			m_93228_(matrices, this.m_252754_(), this.m_252907_(), x, 219, f_93618_, f_93619_);
		}
	}
	
	class CraftButton extends AbstractButton
	{
		/**
		 * Set on click and cleared on release, and only while the button is active. It picks the
		 * pressed sprite.
		 */
		private boolean selected;
		private final int count;
		
		public CraftButton(int xIn, int yIn, int count)
		{
			super(xIn, yIn, 22, 9, Component.m_237113_(""));
			this.count = count;
		}
		
		@Override
		public void m_5691_()
		{
			// `f_93623_` reflects the last frame's canCraft check, so a click on a button drawn as
			// disabled does nothing.
			if (f_93623_)
			{
				craft(count);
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
			// Recomputed on every draw, so the button enables and disables itself as the inventory
			// or the selection changes, with no other update path.
			this.f_93623_ = recipe != null && selected_item != null && recipe.canCraft(inventory.f_35978_, selected_item.m_5456_(), count);
			RenderSystem.m_157456_(0, BUILDERS_GUI);
			RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
			// Sprite offset: 0 by default, +22 when hovered, +22 more when pressed, and 44 when
			// inactive. An active hovered button uses u = 22.
			int x = 0;
			if (f_93623_ && this.m_198029_())
				x += this.f_93618_;
			if (f_93623_ && selected)
				x += this.f_93618_;
			if (!f_93623_)
				x += this.f_93618_ * 2;
			m_93228_(matrices, this.m_252754_(), this.m_252907_(), x, 219, f_93618_, f_93619_);
			m_93215_(matrices, f_96547_, Component.m_237113_("x" + count), this.m_252754_() + this.f_93618_ / 2, this.m_252907_(), this.f_93623_ ? 0XD5FF : 0XFF0000);
		}
	}
	
	/**
	 * Checks the recipe again before sending. The message carries only the item and the count, and
	 * the server side acts on it.
	 */
	private void craft(int count)
	{
		if (selected_item != null && recipe != null && recipe.canCraft(inventory.f_35978_, selected_item.m_5456_(), count))
			AVAPackets.INSTANCE.sendToServer(new BuilderCraftMessage(selected_item.m_5456_(), count));
	}
}
