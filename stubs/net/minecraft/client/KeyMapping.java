// Stand-in for the game (host): a named key binding; a key press reaches it through click and set, as from the keyboard.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping
{
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category)
    {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /**
     * The name and category are not kept here, unlike the game's key binding.
     */
    public KeyMapping(String name, InputConstants.Type type, int code, String category)
    {
        this.key = type.m_84895_(code);
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    /** click: one press of the key */
    public static void m_90835_(InputConstants.Key key)
    {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
            ++mapping.clickCount;
    }

    /** set: the key is held or let go */
    public static void m_90837_(InputConstants.Key key, boolean down)
    {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of()))
            mapping.m_7249_(down);
    }

    /** isDown */
    public boolean m_90857_()
    {
        return isDown;
    }

    /** setDown */
    public void m_7249_(boolean down)
    {
        isDown = down;
    }

    /** consumeClick: takes one press, if one is left */
    public boolean m_90859_()
    {
        if (clickCount == 0)
            return false;
        --clickCount;
        return true;
    }

    public InputConstants.Key getKey()
    {
        return key;
    }
}
