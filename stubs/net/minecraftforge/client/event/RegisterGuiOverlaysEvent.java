// Stand-in for the mod loader (host): posted on the mod bus once, for mods to add layers to the in-game overlay.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event
{
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays)
    {
        this.overlays = overlays;
    }

    /** Adds a layer drawn over every one added before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay)
    {
        overlays.put(id, overlay);
    }
}
