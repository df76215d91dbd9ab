/*
 * Declares an empty open base class, extended by ChainMiddle.
 */
package unnamed

internal open class ChainBase {
}
