/*
 * Declares an empty open class with no members, available for subclassing.
 */
package unnamed

open class RangesKtBase
