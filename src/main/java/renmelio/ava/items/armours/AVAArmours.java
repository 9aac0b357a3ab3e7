/*
 * Defines the mod's armour items and the two materials they use. Each AVAArmours that is
 * constructed adds itself to EU_ARMOURS or NRF_ARMOURS according to its material, and giveTo later
 * reads those lists to hand out or equip a whole set. While the armour is worn, onArmorTick adds
 * or removes two speed modifiers depending on AVACommonUtil.isFullEquipped and on m_6144_.
 * damageItem cancels durability loss in competitive mode. The nested AVAArmourMaterial enum
 * supplies per-slot numbers indexed by m_20749_ and builds its repair ingredient lazily.
 */
package renmelio.ava.items.armours;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import renmelio.ava.events.data.tags.AVAItemTagsProvider;
import renmelio.ava.items.miscs.ICustomTooltip;
import renmelio.ava.items.miscs.IHasRecipe;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.AVAWeaponUtil;
import renmelio.ava.misc.config.AVAServerConfig;
import renmelio.ava.util.AVACommonUtil;

public class AVAArmours extends ArmorItem implements IHasRecipe, ICustomTooltip
{
    /**
     * Flat ADDITION bonus applied whenever the set is fully equipped; the fixed UUID lets
     * onArmorTick find and remove this exact modifier later.
     */
    protected final static AttributeModifier MOVEMENT_SPEED_MODIFIER = new AttributeModifier(UUID.fromString("D9AA8197-0727-4A85-80C4-E8823A26A765"), "Armour Speed Modifier", 0.01175F, AttributeModifier.Operation.ADDITION);
    /**
     * Extra bonus added on top of the base modifier while m_6144_ is true, so the two together add
     * 0.01175 + 0.03825 = 0.05.
     */
    protected final static AttributeModifier MOVEMENT_SPEED_MODIFIER_SNEAK = new AttributeModifier(UUID.fromString("c602a846-dc79-42a2-b817-b4dbb761f91c"), "Armour Speed Modifier", 0.03825F, AttributeModifier.Operation.ADDITION);
    protected final Recipe recipe;
    /**
     * Shared static lists filled by the constructor, one entry per constructed item in
     * construction order; constructing the same kind twice adds a second entry.
     */
    public static final List<AVAArmours> EU_ARMOURS = new ArrayList<>();
    public static final List<AVAArmours> NRF_ARMOURS = new ArrayList<>();

    public AVAArmours(ArmorMaterial materialIn, EquipmentSlot slot, Properties builder, Recipe recipe)
    {
        super(materialIn, slot, builder);
        // Both shown materials match here, so every item using them gets three recipe
        // descriptions, standard_armour_1 to standard_armour_3, as i runs 1, 2, 3.
        if (materialIn == AVAArmourMaterial.STANDARD_EU || materialIn == AVAArmourMaterial.STANDARD_NRF)
        {
            for (int i = 1; i < 4; i ++)
            {
                recipe.addDescription("standard_armour_" + i);
            }
        }
        // Any material other than STANDARD_EU goes into NRF_ARMOURS, not only STANDARD_NRF.
        if (materialIn == AVAArmourMaterial.STANDARD_EU)
        {
            EU_ARMOURS.add(this);
        }
        else
        {
            NRF_ARMOURS.add(this);
        }
        this.recipe = recipe;
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        // Resets the stack's repair cost through AVAWeaponUtil on every call, so whatever cost was
        // stored is cleared whenever this runs.
        AVAWeaponUtil.removeRepairCost(stack);
    }

    @Override
    public boolean addToolTips(ItemTooltipEvent event)
    {
        // Runs the interface's default tooltip handling, then always reports true to the caller.
        ICustomTooltip.super.addToolTips(event);
        return true;
    }

    @Override
    public void addAdditionalToolTips(ItemTooltipEvent event)
    {
        List<Component> tooltip = event.getToolTip();
        // The first line is left uncoloured; the eight feature lines after it are coloured green.
        tooltip.add(Component.m_237115_("ava.armour.full_equipped"));
        tooltip.add(Component.m_237115_("ava.armour.sneak_speed_boost").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.uav_warning").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.night_vision").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.knockback_resistance").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.hurt_indicator").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.projectile_indicator").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.bio_indicator").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("ava.armour.radio").m_130940_(ChatFormatting.GREEN));
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entityIn, Consumer<T> onBroken)
    {
        // Forge applies the returned amount as durability loss, so returning 0 in competitive mode
        // keeps the armour from wearing out; otherwise the requested amount passes through
        // unchanged.
        return AVAServerConfig.isCompetitiveModeActivated() ? 0 : amount;
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player)
    {
        // If the attribute is missing, nothing is changed.
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null)
        {
            // Forge calls this for each worn armour piece, so with a full set it runs several
            // times per tick; the m_22109_ checks keep each fixed-UUID modifier from being added
            // twice.
            if (AVACommonUtil.isFullEquipped(player))
            {
                if (!speed.m_22109_(MOVEMENT_SPEED_MODIFIER))
                {
                    speed.m_22118_(MOVEMENT_SPEED_MODIFIER);
                }
                // The sneak modifier follows m_6144_ tick by tick: it is added when that turns
                // true and removed as soon as it is false.
                if (player.m_6144_())
                {
                    if (!speed.m_22109_(MOVEMENT_SPEED_MODIFIER_SNEAK)) speed.m_22118_(MOVEMENT_SPEED_MODIFIER_SNEAK);
                }
                else
                    speed.m_22130_(MOVEMENT_SPEED_MODIFIER_SNEAK);
            }
            else
            {
                // Without a full set, both modifiers are removed if present.
                if (speed.m_22109_(MOVEMENT_SPEED_MODIFIER))
                {
                    speed.m_22130_(MOVEMENT_SPEED_MODIFIER);
                }
                if (speed.m_22109_(MOVEMENT_SPEED_MODIFIER_SNEAK))
                {
                    speed.m_22130_(MOVEMENT_SPEED_MODIFIER_SNEAK);
                }
            }
        }
    }

    @Override
    public Recipe getRecipe()
    {
        return recipe;
    }

    public static void giveTo(Player player, boolean eu, boolean equip)
    {
        // eu selects the list, which holds only items already constructed, so an empty list gives
        // the player nothing.
        List<AVAArmours> set = eu ? EU_ARMOURS : NRF_ARMOURS;
        for (AVAArmours item : set)
        {
            // A new stack is made per item, so repeated calls hand out fresh copies.
            ItemStack stack = new ItemStack(item);
            // When equip is false the stack goes through m_36356_; when it is true the stack is
            // placed with m_8061_ into the slot given by the item's m_40402_.
            if (!equip)
            {
                player.m_36356_(stack);
            }
            else
                player.m_8061_(item.m_40402_(), stack);
        }
    }

    public enum AVAArmourMaterial implements ArmorMaterial
    {
        /**
         * The two constants share factor 100, per-slot values 3, 6, 8, 3, toughness 3 and the
         * FIBRE tag as repair ingredient; they differ only in name and side.
         */
        STANDARD_EU("ava:standard_eu", 100, new int[]{3, 6, 8, 3}, 0, SoundEvents.f_11678_, 3, () -> Ingredient.m_204132_(AVAItemTagsProvider.FIBRE), AVAWeaponUtil.TeamSide.EU),
        STANDARD_NRF("ava:standard_nrf", 100, new int[]{3, 6, 8, 3}, 0, SoundEvents.f_11678_, 3, () -> Ingredient.m_204132_(AVAItemTagsProvider.FIBRE), AVAWeaponUtil.TeamSide.NRF),
        ;

        /**
         * Every entry is 25, so m_7366_ gives 25 × 100 = 2500 for every slot of either material.
         */
        private final static int[] MAX_DAMAGE_ARRAY = new int[]{25, 25, 25, 25};
        private final String name;
        private final int maxDamageFactor;
        private final int[] damageReductionAmountArray;
        private final int enchantability;
        private final SoundEvent soundEvent;
        private final float toughness;
        /**
         * Wrapping the supplier defers building the Ingredient from the tag until it is first
         * requested, and then reuses it.
         */
        private final LazyLoadedValue<Ingredient> repairMaterial;
        private final AVAWeaponUtil.TeamSide side;
        public List<Item> armourSet = new ArrayList<>();

        AVAArmourMaterial(String nameIn, int maxDamageFactorIn, int[] damageReductionAmountsIn, int enchantabilityIn, SoundEvent equipSoundIn, float toughnessIn, Supplier<Ingredient> repairMaterialSupplier, AVAWeaponUtil.TeamSide side)
        {
            this.name = nameIn;
            this.maxDamageFactor = maxDamageFactorIn;
            this.damageReductionAmountArray = damageReductionAmountsIn;
            this.enchantability = enchantabilityIn;
            this.soundEvent = equipSoundIn;
            this.toughness = toughnessIn;
            this.repairMaterial = new LazyLoadedValue<>(repairMaterialSupplier);
            this.side = side;
        }

        @Override
        public int m_7366_(EquipmentSlot slotIn)
        {
            // m_20749_ must yield 0 to 3 for this array and for damageReductionAmountArray; index
            // 2, for example, gives 25 × 100 = 2500 here and 8 from the reduction array.
            return MAX_DAMAGE_ARRAY[slotIn.m_20749_()] * this.maxDamageFactor;
        }

        @Override
        public int m_7365_(EquipmentSlot slotIn)
        {
            return this.damageReductionAmountArray[slotIn.m_20749_()];
        }

        @Override
        public int m_6646_()
        {
            return this.enchantability;
        }

        @Override
        public SoundEvent m_7344_()
        {
            return this.soundEvent;
        }

        @Override
        public Ingredient m_6230_() {
            // The first call runs the supplier; later calls return the same cached Ingredient.
            return this.repairMaterial.m_13971_();
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public String m_6082_()
        {
            // Returns the full namespaced name, such as "ava:standard_eu"; CharacterArmour splits
            // this on the colon to build its texture path.
            return this.name;
        }

        @Override
        public float m_6651_()
        {
            return this.toughness;
        }

        @Override
        public float m_6649_()
        {
            // Fixed at 0 for both constants, unlike toughness, which is set per constant.
            return 0;
        }

        public AVAWeaponUtil.TeamSide getSide()
        {
            return side;
        }
    }
}
