/*
 * Declares an empty open class linking ChainBase to ChainLeaf.
 */
package unnamed

internal open class ChainMiddle: ChainBase() {
}
