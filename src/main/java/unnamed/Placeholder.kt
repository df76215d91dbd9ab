/*
 * Declares an empty open class with no members or behaviour.
 */
package unnamed

internal open class Placeholder
