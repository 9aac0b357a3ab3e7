/*
 * Collects every registered item that has a recipe, except guns that are not masters, and shows
 * them 110 per page in a grid of select buttons. Clicking a button records the item and its recipe
 * and fills a result display and four ingredient displays. The page buttons step selected_page and
 * refill the grid through updateItems. The craft button re-evaluates canCraft against the player's
 * inventory every frame and, when clicked, sends a CraftMessage for the selected item, leaving the
 * crafting to the server; setSelectedItem and updateItems write into widgets that init creates, so
 * init must run first.
 */
package renmelio.ava.blocks.crafting_table;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import renmelio.ava.client.ItemWidgets;
import renmelio.ava.items.guns.AVAItemGun;
import renmelio.ava.items.miscs.IHasRecipe;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.Loop;
import renmelio.ava.misc.packets.AVAPackets;
import renmelio.ava.misc.packets.CraftMessage;
import renmelio.ava.util.AVAClientUtil;

/**
 * Client-only screen with no container behind it, laid out as the builders screen: the player
 * picks one of the items that have a recipe from a paged grid, sees its recipe, and asks the
 * server to craft it.
 */
public class GunCraftingGUI extends Screen
{
    /**
     * Holds the panel at (0, 0) and the button sprites in a row at v = 219, just below the 230 ×
     * 219 panel.
     */
    private static final ResourceLocation BUILDERS_GUI = new ResourceLocation("ava:textures/gui/builders_table.png");
    private final int imageWidth;
    private final int imageHeight;
    protected int leftPos;
    protected int topPos;

    private final List<Item> items = new ArrayList<>();
    /**
     * Built from the last page index: 110 items give (110 − 1) / 110 = 0, one page, while 111 give
     * 1; with no items, −1 / 110 truncates to 0.
     */
    private final Loop selected_page;
    private Item selected_item;
    /**
     * Null when the selected item has no recipe, which keeps the craft button inactive.
     */
    private Recipe recipe;

    private final Inventory inventory;

    /**
     * Row-major: the button at index r * 10 + c sits in row r, column c.
     */
    private final List<ItemWidgets.ItemButton<GunCraftingGUI>> item_buttons = new ArrayList<>();
    private ItemWidgets.DisplayItemWidget<GunCraftingGUI> selected_item_widget;
    /**
     * Always four, so a recipe with more than four ingredients shows only its first four.
     */
    private final List<ItemWidgets.DisplayItemWidget<GunCraftingGUI>> ingredients_widgets = new ArrayList<>();

    protected GunCraftingGUI(Inventory inventory)
    {
        super(Component.m_237115_("ava.crafting"));
        this.inventory = inventory;
        this.imageWidth = 230;
        this.imageHeight = 219;
        // A skin's recipe is the paint the colouring table takes, so skins are not crafted here.
        for (Item item : ForgeRegistries.ITEMS)
            if (item instanceof IHasRecipe && !(item instanceof AVAItemGun gun && !gun.isMaster()))
                items.add(item);
        // One page holds 110 items (11 rows × 10 columns).
        this.selected_page = new Loop((items.size() - 1) / 110);
    }

    @Override
    protected void m_7856_()
    {
        // Init runs again when the window is resized, so the widget lists are emptied first.
        this.item_buttons.clear();
        this.ingredients_widgets.clear();
        // Centring: in a 430-wide window, leftPos = (430 − 230) / 2 = 100.
        this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
        this.topPos = (this.f_96544_ - this.imageHeight) / 2;
        for (int r = 0; r < 11; r++)
            for (int c = 0; c < 10; c++)
                this.item_buttons.add(this.m_142416_(ItemWidgets.select(this, null, this.leftPos + 13 + c * 18, this.topPos + 9 + r * 18, button ->
                {
                    // The handler reads the button's current item, so after a page change it picks
                    // what the button shows now.
                    this.setSelectedItem(button.getItem());
                    this.item_buttons.forEach(b -> b.setSelected(false));
                    button.setSelected(true);
                })));
        this.selected_item_widget = this.m_142416_(ItemWidgets.display(this, null, this.leftPos + 198, this.topPos + 11));
        for (int i = 0; i < 4; i++)
            this.ingredients_widgets.add(this.m_142416_(ItemWidgets.display(this, null, this.leftPos + 200, this.topPos + 35 + i * 18)));
        // Runs after the displays exist, since setSelectedItem writes into them; each init, a
        // resize included, thus resets the choice.
        this.setSelectedItem(Items.f_41852_);
        this.m_142416_(new PageButton(this.leftPos + 196, this.topPos + 176, true));
        this.m_142416_(new PageButton(this.leftPos + 196, this.topPos + 190, false));
        this.m_142416_(new CraftButton(this.leftPos + 196, this.topPos + 110));
        // Must follow the loop above, because updateItems writes to all 110 buttons by index.
        updateItems();
    }

    private void setSelectedItem(Item item)
    {
        this.selected_item = item;
        recipe = item instanceof IHasRecipe ? ((IHasRecipe) item).getRecipe() : null;
        this.selected_item_widget.setItem(recipe == null ? null : new ItemStack(item, recipe.getResultCount()));
        List<Ingredient> ingredients = recipe == null ? List.of() : recipe.getIngredients();
        // Slot i shows one item picked from ingredient i by Recipe.pickFromIngredient, counted by
        // recipe.getCount; slots past the last ingredient get the empty stack.
        for (int i = 0; i < 4; i++)
            this.ingredients_widgets.get(i).setItem(ingredients.size() <= i ? ItemStack.f_41583_ : new ItemStack(Recipe.pickFromIngredient(ingredients.get(i), Items.f_41852_), recipe.getCount(ingredients.get(i))));
    }

    private void updateItems()
    {
        // Slots past the last item show nothing.
        int from = selected_page.current() * 110;
        // Example: with 150 items on the second page, from = 110, buttons 0 to 39 show items 110
        // to 149 and buttons 40 to 109 get Items.f_41852_.
        for (int i = 0; i < 110; i++)
            this.item_buttons.get(i).setItem(from + i < items.size() ? items.get(from + i) : Items.f_41852_);
    }

    private boolean canCraft()
    {
        // The recipe decides, given the player's inventory field and the selected item; with no
        // recipe nothing can be crafted.
        return recipe != null && recipe.canCraft(inventory.f_35978_, selected_item);
    }

    @Override
    public void m_86412_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
    {
        this.m_7333_(matrices);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, BUILDERS_GUI);
        m_93228_(matrices, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        super.m_86412_(matrices, mouseX, mouseY, partialTicks);
        // Pages are shown counting from 1, current() + 1 over size(), drawn after the widgets so
        // the text sits on top.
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
            // The up button calls move(false) and the down button move(true); updateItems then
            // refills every button from the new page.
            selected_page.move(!up);
            updateItems();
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
            // Sprite column: u = 132 for up and 66 for down, and each check below that passes adds
            // one width (22), so a pressed up button draws from u = 176.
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
        public CraftButton(int xIn, int yIn)
        {
            super(xIn, yIn, 22, 9, Component.m_237115_("ava.gui.craft"));
        }

        @Override
        public void m_5691_()
        {
            // The inventory can change between the last frame and the click, so it is checked again.
            if (canCraft())
                AVAPackets.INSTANCE.sendToServer(new CraftMessage(selected_item, true));
        }

        @Override
        public void m_168797_(NarrationElementOutput output)
        {

        }

        @Override
        public void m_6303_(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
        {
            // Active is recomputed every frame from the current inventory.
            this.f_93623_ = canCraft();
            RenderSystem.m_157456_(0, BUILDERS_GUI);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
            // An inactive button draws from u = 44; an active one uses 22 when m_198029_ holds, 0
            // otherwise.
            int x = !f_93623_ ? this.f_93618_ * 2 : this.m_198029_() ? this.f_93618_ : 0;
            m_93228_(matrices, this.m_252754_(), this.m_252907_(), x, 219, f_93618_, f_93619_);
            m_93215_(matrices, f_96547_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_(), this.f_93623_ ? 0XD5FF : 0XFF0000);
        }
    }
}
