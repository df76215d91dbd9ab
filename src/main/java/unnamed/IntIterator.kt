package unnamed

/**
 * An iterator over a sequence of values of type `Int`.
 */
public abstract class IntIterator : Iterator<Int> {
    /**
     * Returns the next element in the iteration without boxing.
     */
    public abstract fun nextInt(): Int

    /**
     * This is final so subclasses implement only nextInt. Calling next() boxes the value.
     */
    public final override fun next(): Int = nextInt()
}
