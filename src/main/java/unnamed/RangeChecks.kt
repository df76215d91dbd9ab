package unnamed

internal object RangeChecks {
    /**
     * Check that [toIndex] is in the range of the given [size].
     *
     * @throws IndexOutOfBoundsException if [toIndex] is greater than [size].
     */
    @SinceKotlin("1.3")
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size passes as an exclusive end. Negative values are not checked here.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

}
