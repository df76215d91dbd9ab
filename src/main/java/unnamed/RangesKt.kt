package unnamed

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If [to] is less than or equal to [Int.MIN_VALUE], the returned range is empty.
 */
infix fun Int.until(to: Int): IntRange {
    // At Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE and yield a huge range. 5 until 5 gives
    // 5..4, which is empty.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Reversed bounds throw instead of choosing one. Equal bounds always return that value.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // For example, 3 downTo 1 yields 3, 2, 1. A to value greater than this gives an empty
    // progression.
    return IntProgression.fromClosedRange(this, to, -1)
}

public fun Int.coerceAtLeast(minimumValue: Int): Int = if (this < minimumValue) minimumValue else this

public fun Int.coerceAtMost(maximumValue: Int): Int = if (this > maximumValue) maximumValue else this

public fun Float.coerceAtMost(maximumValue: Float): Float = if (this > maximumValue) maximumValue else this
