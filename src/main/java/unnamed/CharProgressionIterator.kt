package unnamed

/**
 * An iterator over a progression of values of type `Char`.
 */
internal class CharProgressionIterator
 /**
  * Creates an iterator for the specified range of elements, with non-zero step.
  *
  * Reversed iteration is supported by passing negative step.
  *
  * @param first First value of the progression.
  * @param last Last value of the progression.
  * @param step Non-zero value for progression step.
  */
internal constructor(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val finalElement = last.toInt()
    // The iterator is empty when the step points away from last, for example 'e' to 'a' with step
    // 1.
    private var hasNextElement = if (step > 0) first <= last else first >= last

    private var next = if (hasNextElement) first.toInt() else finalElement

    public override fun hasNext(): Boolean = hasNextElement

    public override fun nextChar(): Char {
        val value = next
        // At last, the flag is cleared instead of adding step, so iteration never overshoots. This
        // relies on last being reachable by whole steps, for example 'a', 'c', 'e' with step 2.
        if (value == finalElement) {
            if (!hasNextElement) throw kotlin.NoSuchElementException()
            hasNextElement = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
