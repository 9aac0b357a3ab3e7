/*
 * Carries no data; posting it only notifies listeners.
 */
package renmelio.ava.events.forge;

import net.minecraftforge.eventbus.api.Event;

public class AVARefreshCacheEvent extends Event {}
