/*
 * Declares an empty open class ending the ChainBase, ChainMiddle chain.
 */
package unnamed

internal open class ChainLeaf: ChainMiddle() {
}
