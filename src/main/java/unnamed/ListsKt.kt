package unnamed

import java.util.Collections

/** Reverses elements in the list in-place. */
public fun <T> List<T>.reverse(): Unit {
    // This mutates the receiver despite its read-only List type. Unmodifiable lists throw
    // UnsupportedOperationException.
    Collections.reverse(this)
}
