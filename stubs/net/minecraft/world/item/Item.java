// Stand-in for the game (host): a kind of item, with the loader's extension methods the mod overrides.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Keeps the stack size and durability its properties gave, answers the game's and the loader's
 * item queries with defaults, and builds the description id from the registry key once, then
 * caches it; the constructor calls initializeClient on either side, where the loader calls it only
 * on a client.
 */
public class Item implements ItemLike
{
    private final int maxStackSize;
    private final int maxDamage;
    private String descriptionId;
    private IClientItemExtensions renderProperties;

    public Item(Properties properties)
    {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        initializeClient(extensions -> renderProperties = extensions);
    }

    @Override
    public Item m_5456_() { return this; }

    /** getDescriptionId: "item.<namespace>.<path>" of the registry name */
    public String m_5524_()
    {
        if (descriptionId == null)
        {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
            descriptionId = key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }

    /** getDescriptionId(stack) */
    public String m_5671_(ItemStack stack) { return m_5524_(); }

    /** getDescription */
    public Component m_41466_() { return Component.m_237115_(m_5524_()); }

    /** getName */
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** getMaxDamage */
    public int m_41462_() { return maxDamage; }

    /** canBeDepleted */
    public boolean m_41465_() { return maxDamage > 0; }

    /** The loader's per-stack forms. */
    public int getMaxDamage(ItemStack stack) { return m_41462_(); }

    public boolean isDamageable(ItemStack stack) { return m_41465_(); }

    /** damageItem: the damage an item actually takes */
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount; }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** onArmorTick */
    public void onArmorTick(ItemStack stack, Level level, Player player) {}

    /** getArmorTexture */
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    /** initializeClient: the item hands the loader its client extensions */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    /** The client extensions the item handed over, for the renderer. */
    public IClientItemExtensions getRenderPropertiesInternal() { return renderProperties; }

    @Override
    public String toString()
    {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? "unregistered item" : key.m_135815_();
    }

    public static class Properties
    {
        int maxStackSize = 64;
        int maxDamage;

        /** stacksTo */
        public Properties m_41487_(int size)
        {
            maxStackSize = size;
            return this;
        }

        /** durability */
        public Properties m_41503_(int durability)
        {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }

        /** defaultDurability */
        public Properties m_41499_(int durability)
        {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }
    }
}
