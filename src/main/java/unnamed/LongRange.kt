package unnamed

/**
 * A range of [Long] values.
 *
 * The first element can be greater than the last, in which case the range is empty.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1) {

    /**
     * Any start greater than end is empty, such as 1..0.
     */
    fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * The -1 keeps hashes consistent with equals for empty ranges.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        init {
            // An empty range of values of type Long.
            LongRange(1, 0)
        }
    }
}
