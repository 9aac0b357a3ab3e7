package renmelio.ava.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * A key binding that reads its key itself once a tick, so it still fires when another binding
 * shares the key (such as drop on Q). justPressed holds for the one tick the key went down.
 */
public class ForceKeyMapping extends KeyMapping
{
    /**
     * Every instance adds itself here when constructed and is never removed.
     */
    public static final List<ForceKeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private boolean wasDown = false;
    private boolean justPressed = false;

    public ForceKeyMapping(String name, int keyCode, String category)
    {
        super(name, keyCode, category);
        KEY_MAPPINGS.add(this);
    }

    public void tick()
    {
        // Also reads the raw key state from the window, which still sees the key while another
        // binding holds it.
        boolean down = m_90857_() || InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), getKey().m_84873_());
        // True only on the tick the key went down; holding the key gives false afterwards.
        justPressed = down && !wasDown;
        wasDown = down;
    }

    public boolean justPressed()
    {
        return justPressed;
    }
}
