/*
 * Stored as the paywall state's error; a Restore event clears either value.
 */
package wind.hub.ui.paywall

sealed interface PurchaseState {
    object Pending : PurchaseState
    object Completed : PurchaseState
}
