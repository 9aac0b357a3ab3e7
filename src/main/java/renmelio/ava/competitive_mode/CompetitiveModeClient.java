package renmelio.ava.competitive_mode;

/**
 * The client's side of competitive mode: which of the three weapon presets of the client config
 * the player picked.
 */
public class CompetitiveModeClient
{
    /**
     * Client-wide and stored as given, with no range check; it starts at 0.
     */
    private static int PRESET = 0;

    public static void choosePreset(int preset)
    {
        PRESET = preset;
    }

    public static int getPreset()
    {
        return PRESET;
    }
}
