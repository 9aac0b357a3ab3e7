// Stand-in for the host's window and input library (GLFW): there is no window, keyboard or mouse here, so no key or
// button is ever held down.
package org.lwjgl.glfw;

public class GLFW
{
    public static final int GLFW_RELEASE = 0, GLFW_PRESS = 1;
    public static final int GLFW_MOD_SHIFT = 0x0001;
    public static final int GLFW_MOUSE_BUTTON_1 = 0, GLFW_MOUSE_BUTTON_2 = 1, GLFW_MOUSE_BUTTON_3 = 2;
    public static final int GLFW_KEY_0 = 48;
    public static final int GLFW_KEY_L = 76, GLFW_KEY_M = 77, GLFW_KEY_Q = 81, GLFW_KEY_R = 82, GLFW_KEY_T = 84, GLFW_KEY_X = 88, GLFW_KEY_Z = 90;
    public static final int GLFW_KEY_ENTER = 257, GLFW_KEY_RIGHT = 262, GLFW_KEY_LEFT = 263, GLFW_KEY_DOWN = 264, GLFW_KEY_UP = 265, GLFW_KEY_PAGE_UP = 266, GLFW_KEY_PAGE_DOWN = 267;
    public static final int GLFW_KEY_F1 = 290, GLFW_KEY_F2 = 291, GLFW_KEY_F3 = 292;

    /**
     * Both arguments are ignored, whereas GLFW reports the given window's last key state.
     */
    public static int glfwGetKey(long window, int key)
    {
        return GLFW_RELEASE;
    }

    public static int glfwGetMouseButton(long window, int button)
    {
        return GLFW_RELEASE;
    }
}
