/*
 * Adapts a TypedIterable into a Kotlin Iterable, and each iterator() call goes to the wrapped
 * object.
 */
package unnamed

internal open class IterableUtils : BaseIterableUtils() {
    companion object {
        @JvmStatic
        fun <T> asIterable(iterable: TypedIterable<out T>): Iterable<T> {
            return object :  Iterable<T> {
                override fun iterator(): Iterator<T> {
                    return iterable.iterator()
                }
            }
        }
    }
}
