package renmelio.ava.misc;

/**
 * A counter from 0 to the given last value that wraps around at both ends.
 */
public class Loop
{
    private final int last;
    private int current;

    public Loop(int last)
    {
        // A negative last becomes 0, so size() is at least 1.
        this.last = Math.max(0, last);
    }

    public int current()
    {
        return current;
    }

    public int size()
    {
        return last + 1;
    }

    /**
     * Forward goes to the next value, backward to the previous one.
     */
    public void move(boolean forward)
    {
        // With last 2, forward gives 0, 1, 2, 0 and backward from 0 gives 2.
        current = forward ? (current >= last ? 0 : current + 1) : (current <= 0 ? last : current - 1);
    }
}
