/*
 * Open subclass of RangeHolderBase that adds no members of its own.
 */
package unnamed

internal open class IntRangeHolder : RangeHolderBase()
