// Stand-in for the game (host): the game's sounds that the mod and the blocks here name.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents
{
    /** ARMOR_EQUIP_GENERIC */
    public static final SoundEvent f_11678_ = register("item.armor.equip_generic");
    /** GLASS_BREAK, STONE_BREAK */
    public static final SoundEvent f_11983_ = register("block.glass.break"), f_12442_ = register("block.stone.break");

    private static SoundEvent register(String name)
    {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(name));
        BuiltInRegistries.SOUND_EVENT.register(new ResourceLocation(name), sound);
        return sound;
    }
}
