/*
 * Holds values used across the mod: a shared random source, a capability id, command and chat
 * messages, two attribute modifiers, HUD colours, and three non-final movement fields that any
 * code can overwrite.
 */
package renmelio.ava.misc;

import java.awt.Color;
import java.util.UUID;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Constants shared across the mod.
 */
public class AVAConstants
{
    /**
     * Side names and spawn offsets both draw from this one generator, so their draws share a
     * single sequence.
     */
    public static final RandomSource RAND = RandomSource.m_216327_();
    public static final ResourceLocation PLAYER_ACTION_CAP = new ResourceLocation("ava", "player_action");
    /**
     * Reuses the summon command's translation key for its invalid-position error.
     */
    public static final SimpleCommandExceptionType INVALID_POSITION = new SimpleCommandExceptionType(Component.m_237115_("commands.summon.invalidPosition"));
    public static final Component MAIN_HAND_EMPTY = Component.m_237115_("ava.chat.main_hand_empty").m_130940_(ChatFormatting.RED);
    public static final Component SHIFT_MORE_INFO = Component.m_237115_("ava.item.tips.more_info").m_130940_(ChatFormatting.GRAY);
    /**
     * Full armour makes its wearer hard to knock back.
     */
    public static final AttributeModifier KNOCKBACK_RESISTANCE_MODIFIER = new AttributeModifier(UUID.fromString("4c6cdd5b-2ab2-4f3c-9e1f-42d39a2b1f05"), "AVA Armour Knockback Resistance", 0.75, AttributeModifier.Operation.ADDITION);
    /**
     * An open parachute lowers the gravity to a tenth.
     */
    public static final AttributeModifier SLOW_FALLING_MODIFIER = new AttributeModifier(UUID.fromString("a5b0c5d2-8f5e-4d7b-9a39-6b3f2b0de1c7"), "AVA Slow Falling", -0.9, AttributeModifier.Operation.MULTIPLY_TOTAL);
    public static final Color AVA_HUD_COLOUR_WHITE = new Color(255, 255, 255);
    /**
     * The fourth argument is alpha out of 255, so 180 is about 70% opaque.
     */
    public static final Color AVA_COMPETITIVE_UI_GRAY = new Color(128, 128, 128, 180);
    /**
     * Each transparent variant keeps its colour at alpha 0, so a fade between the two changes only
     * the opacity.
     */
    public static final Color AVA_COMPETITIVE_UI_YELLOW_BG = new Color(200, 160, 40, 200);
    public static final Color AVA_COMPETITIVE_UI_YELLOW_BG_TRANSPARENT = new Color(200, 160, 40, 0);
    public static final Color AVA_COMPETITIVE_UI_GREEN_BG = new Color(40, 120, 60, 200);
    public static final Color AVA_COMPETITIVE_UI_GREEN_BG_TRANSPARENT = new Color(40, 120, 60, 0);
    /**
     * The client player's horizontal movement of this tick and the two ticks before, for the view model sway.
     */
    public static float CURRENT_MOVEMENT = 0.0F;
    public static float LAST_MOVEMENT = 0.0F;
    public static float LAST_MOVEMENT_2 = 0.0F;
}
