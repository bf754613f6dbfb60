/*
 * Sets the preloaded style to null, then calls notifyStyleChanged.
 */
package je

suspend fun MapboxInternalMapStylePreloader.clear() {
    style = null
    notifyStyleChanged()
}
