// Stand-in for the mod loader (host): the order in which listeners are called, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority
{
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
