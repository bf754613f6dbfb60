/*
 * Shared handoff of attribution events between the listener and the callbacks it calls.
 */
package attribution

class AttributionState {

    var firstLaunchPending = false

    var conversionPending = false

    var onFirstLaunch: (() -> Unit)? = null

    var onConversion: (() -> Unit)? = null

}
