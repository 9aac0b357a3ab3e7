// Stand-in for the mod loader (host): posted on the client for each press and release of a mouse button.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event
{
    public static class MouseButton extends InputEvent
    {
        private final int button, action;

        public MouseButton(int button, int action, int modifiers)
        {
            // The modifiers are dropped, while Forge keeps them for getModifiers.
            this.button = button;
            this.action = action;
        }

        public int getButton() { return button; }

        public int getAction() { return action; }

        /** Before the game handles it; cancelling it keeps the game from handling it. */
        @Cancelable
        public static class Pre extends MouseButton
        {
            public Pre(int button, int action, int modifiers)
            {
                super(button, action, modifiers);
            }
        }
    }
}
