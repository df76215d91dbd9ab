/*
 * Declares an empty open subclass of SequenceBase, adding no members.
 */
package unnamed

internal open class SequenceAdapterImpl: SequenceBase() {
}
