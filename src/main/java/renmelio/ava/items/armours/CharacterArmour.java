/*
 * Armour item that is drawn with a custom AVAArmourModel on the client. setModel stores the model
 * and derives a texture path from the material name. getArmorTexture and the client extension
 * registered in initializeClient read those fields, falling back to vanilla values when
 * ENABLE_COMPLICATED_ARMOUR_MODEL is off.
 */
package renmelio.ava.items.armours;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import renmelio.ava.items.armours.models.AVAArmourModel;
import renmelio.ava.items.init.MiscItems;
import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.misc.config.AVAClientConfig;

/**
 * When the client config disables complicated armour models, this item returns null for its
 * texture and the original model.
 */
public class CharacterArmour extends AVAArmours
{
    /**
     * Null until setModel runs; after that it holds a string like
     * "ava:textures/armours/standard_eu.png".
     */
    private String texture;
    @OnlyIn(Dist.CLIENT)
    private AVAArmourModel<?> model;

    public CharacterArmour(ArmorMaterial materialIn, EquipmentSlot slot, Item.Properties builder, Recipe recipe)
    {
        super(materialIn, slot, builder, recipe);
    }

    @OnlyIn(Dist.CLIENT)
    public void setModel(AVAArmourModel<?> model)
    {
        // Takes the part after the colon of the m_6082_ name from f_40379_, so "ava:standard_eu"
        // gives "standard_eu"; the name must contain a colon for index [1] to exist.
        this.texture = new ResourceLocation("ava", "textures/armours/" + f_40379_.m_6082_().split(":")[1] + ".png").toString();
        this.model = model;
    }

    @OnlyIn(Dist.CLIENT)
    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type)
    {
        if (!AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.get())
        {
            return null;
        }
        return texture;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        consumer.accept(new IClientItemExtensions()
        {
            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original)
            {
                if (!AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.get())
                {
                    return original;
                }
                // When no model has been set yet, MiscItems.armourModels() is called before the
                // field is read again.
                if (CharacterArmour.this.model == null)
                {
                    MiscItems.armourModels();
                }
                // One model is shared per item and reconfigured for f_40377_ on each call, so the
                // returned model reflects the most recent slot.
                return CharacterArmour.this.model.applySlot(CharacterArmour.this.f_40377_);
            }
        });
    }
}
