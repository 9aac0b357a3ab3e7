// Stand-in for the game (host): a stack of items with its count, damage and tag.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/**
 * Holds an item, a count and an optional tag, treats a null, air or non-positive-count stack as
 * empty, and keeps damage and the custom name in that tag.
 */
public final class ItemStack extends CapabilityProvider<ItemStack>
{
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item)
    {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count)
    {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null)
            gatherCapabilities();
    }

    /** getItem */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** is */
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** grow */
    public void m_41769_(int amount) { count += amount; }

    /** shrink */
    public void m_41774_(int amount) { count -= amount; }

    /** split */
    public ItemStack m_41620_(int amount)
    {
        int taken = Math.min(amount, count);
        ItemStack result = m_41777_();
        result.m_41764_(taken);
        m_41774_(taken);
        return result;
    }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** copy */
    public ItemStack m_41777_()
    {
        if (m_41619_())
            return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null)
            copy.tag = tag.m_6426_();
        return copy;
    }

    // Tag

    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }

    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_()
    {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    // Damage

    /** getDamageValue */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    /** setDamageValue */
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /** getMaxDamage */
    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    /** isDamageableItem */
    public boolean m_41763_() { return !m_41619_() && m_41720_().isDamageable(this); }

    /** isDamaged */
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    /** hurt: true when the damage breaks the item */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player)
    {
        if (!m_41763_() || amount <= 0)
            return false;
        // The random source and player go unused here, so every point of damage lands; the game
        // uses them for the Unbreaking roll and the durability advancement trigger.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken)
    {
        if (entity.f_19853_.m_5776_() || entity instanceof net.minecraft.world.entity.player.Player player && player.m_150110_().f_35937_ || !m_41763_())
            return;
        amount = m_41720_().damageItem(this, amount, entity, onBroken);
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer player ? player : null))
        {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** inventoryTick */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected)
    {
        if (!m_41619_())
            m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    // Names

    /** getHoverName */
    public Component m_41786_()
    {
        CompoundTag display = tag == null ? null : tag.m_128469_("display");
        // The custom name is stored and read as plain text here, whereas the game keeps it in the
        // tag as a JSON text component.
        return display != null && display.m_128441_("Name") ? Component.m_237113_(display.m_128461_("Name")) : m_41720_().m_7626_(this);
    }

    /** getTooltipLines: the name, then what the loader's tooltip event makes of the lines */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag)
    {
        // Only the name precedes the event here; the game also adds lore, enchantments and, for
        // advanced tooltips, durability and the item id.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name)
    {
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        return this;
    }

    // Saving

    /** save */
    public CompoundTag m_41739_(CompoundTag out)
    {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(m_41720_());
        out.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null)
            out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of */
    public static ItemStack m_41712_(CompoundTag in)
    {
        Item item = BuiltInRegistries.ITEM.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null || item == Items.f_41852_)
            return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag"))
            stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    // Comparing

    /** isSame: same item and damage */
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    /** matches: same item, count and tag */
    public static boolean m_41728_(ItemStack a, ItemStack b)
    {
        return a.m_41619_() && b.m_41619_() || m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    @Override
    public String toString()
    {
        return m_41613_() + " " + m_41720_();
    }
}
