package unnamed

public abstract class CharIterator : Iterator<Char> {
    /**
     * Final, so next always delegates to nextChar; subclasses implement nextChar.
     */
    final override fun next() = nextChar()

    /** Returns the next element in the iteration without boxing. */
    public abstract fun nextChar(): Char
}
