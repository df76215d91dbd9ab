/*
 * Declares an empty open subclass of LambdaAdapter, extended by StringFunctionsBase.
 */
package unnamed

internal open class LambdaAdapterImpl: LambdaAdapter() {
}
