package unnamed

/**
 * Returns `true` if [element] is found in the array.
 */
public operator fun <T> Array<out T>.contains(element: T): Boolean {
    // -1 is the only not-found result, so any non-negative index means present.
    return indexOf(element) >= 0
}

/**
 * Returns the index of the first occurrence of the specified [element] in the array, or -1 if the specified
 * [element] is not contained in the array.
 */
public fun <T> Array<out T>.indexOf(element: T): Int {
    // Null is matched separately. Otherwise the searched element's equals decides, so null slots
    // never receive the call.
    if (element == null) {
        for (index in indices) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        for (index in indices) {
            if (element == this[index]) {
                return index
            }
        }
    }
    return -1
}
