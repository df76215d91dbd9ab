/*
 * Internal open subclass of RangeChecks that adds no members of its own.
 */
package unnamed

internal open class ChatPlaceholder: RangeChecks()
