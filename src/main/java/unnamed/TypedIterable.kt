package unnamed

/**
 * Source of elements of type [T] that can be iterated over.
 */
public interface TypedIterable<T> {
    /**
     * Returns an iterator over the elements of this object.
     */
    public operator fun iterator(): Iterator<T>
}
