// Stand-in for the game (host): keys and their codes; the keyboard itself is a host part, so no key reads as held.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants
{
    /** isKeyDown */
    public static boolean m_84830_(long window, int key)
    {
        // Never held here; the real check asks GLFW.
        return false;
    }

    /** getKey */
    public static Key m_84827_(int keyCode, int scanCode)
    {
        return Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type
    {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value)
        {
            return keys.computeIfAbsent(value, Key::new);
        }
    }

    public static final class Key
    {
        private final int value;

        private Key(int value)
        {
            this.value = value;
        }

        /** getValue */
        public int m_84873_()
        {
            return value;
        }
    }
}
