/*
 * Bundles a map and an Int; the second constructor takes them in swapped order.
 */
package app.evvono

data class FieldBuilderRequest<T>(val map: Map<String, T>, val validValue: Int) {
    constructor(columnSize: Int, seenItems: Map<String, T>) : this(seenItems, columnSize)
}
