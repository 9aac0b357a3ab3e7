package renmelio.ava.items.miscs.stats;

import java.util.Locale;

/**
 * The stats a gun is made with; each has a translation key for the stats screen.
 */
public enum GunStatTypes
{
    ACCURACY,
    ATTACK_DAMAGE,
    AUTOMATIC,
    CAPACITY,
    DRAW_TIME,
    FIRE_ANIMATION_TIME,
    FIRE_RATE,
    RANGE,
    RELOAD_INTERACTABLE,
    RELOAD_TIME,
    STABILITY;

    public String getKey()
    {
        // Locale.ROOT keeps the key the same in every locale: FIRE_RATE gives
        // ava.gui.gun_stat_fire_rate.
        return "ava.gui.gun_stat_" + name().toLowerCase(Locale.ROOT);
    }
}
