package renmelio.ava.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * A text box for whole numbers from min to max. It takes digits only, never a number above max,
 * and starts from the default value.
 */
public class IntTextField<S> extends EditBox
{
    protected final S screen;
    private final int min, max;

    public IntTextField(S screen, int x, int y, int width, int height, int min, int max, int defaultValue, Component message)
    {
        super(Minecraft.m_91087_().f_91062_, x, y, width, height, message);
        this.screen = screen;
        this.min = min;
        this.max = max;
        // At most ten digits fit a long, so the parse cannot overflow. Since max is an int, any
        // accepted text also fits an int in getInt. Values below min are allowed while typing.
        m_94153_(text -> text.isEmpty() || text.chars().allMatch(Character::isDigit) && text.length() <= 10 && Long.parseLong(text) <= max);
        m_94144_(String.valueOf(defaultValue));
    }

    /**
     * The number typed, kept within min and max; an empty box gives min.
     */
    public int getInt()
    {
        String value = m_94155_();
        // With min 0 and max 255, "300" cannot be typed and an empty box gives 0.
        return value.isEmpty() ? min : Math.max(min, Math.min(max, Integer.parseInt(value)));
    }
}
