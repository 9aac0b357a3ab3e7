package renmelio.ava.items.miscs.stats;

/**
 * A yes-or-no stat. Positive tells whether having it is an advantage, for showing the stat.
 */
public class BooleanGunStat
{
    private final boolean positive;
    private final boolean value;

    private BooleanGunStat(boolean positive, boolean value)
    {
        this.positive = positive;
        this.value = value;
    }

    public static BooleanGunStat bool(boolean positive, boolean value)
    {
        return new BooleanGunStat(positive, value);
    }

    public boolean isPositive()
    {
        return positive;
    }

    public boolean getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // Only the value is shown; positive is left out of the text.
        return String.valueOf(value);
    }
}
