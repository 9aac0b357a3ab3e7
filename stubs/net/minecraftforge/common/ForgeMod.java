// Stand-in for the mod loader (host): the loader's own registered objects that the mod uses.
package net.minecraftforge.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod
{
    /** Falling speed per tick; the slow-falling modifier lowers it. */
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = RegistryObject.of(new ResourceLocation("forge", "entity_gravity"),
            register("entity_gravity", new RangedAttribute("forge.entity_gravity", 0.08, -8, 8)));
    public static final RegistryObject<FluidType> WATER_TYPE = RegistryObject.of(new ResourceLocation("water"), new FluidType("water"));

    /**
     * Registers when this class loads, unlike Forge, which registers these during its registry
     * event.
     */
    private static Attribute register(String name, Attribute attribute)
    {
        BuiltInRegistries.ATTRIBUTE.register(new ResourceLocation("forge", name), attribute);
        return attribute;
    }
}
