package unnamed

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression
/**
 * Creates CharProgression within the specified bounds with the specified step.
 *
 */
internal constructor
(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {

    init {
        // A zero step would never advance, so construction rejects it.
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE cannot be negated: -Int.MIN_VALUE overflows back to itself.
        if (step == Integer.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = kotlin.internal.do_.for__3(start.toInt(), endInclusive.toInt(), step).toChar()

    /**
     * The step of the progression.
     */
    private val step: Int = step

    // Each call builds a new iterator, so the progression can be iterated repeatedly.
    public override operator fun iterator(): CharIterator = CharProgressionIterator(first, last, step)
}
