/*
 * Declares an empty open class extending LambdaAdapterImpl, adding no members.
 */
package unnamed

internal open class StringFunctionsBase: LambdaAdapterImpl() {
}
