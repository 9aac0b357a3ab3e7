// Stand-in for the game (host): one client option and its value.
package net.minecraft.client;

public class OptionInstance<T>
{
    private final T value;

    public OptionInstance(T value)
    {
        this.value = value;
    }

    /** get */
    public T m_231551_()
    {
        return value;
    }
}
