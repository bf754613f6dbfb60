/*
 * Lists the paywall actions sent as ViewEvent values; Continue carries an Activity,
 * ProductSelected a ProductDetails, SetReferringScreen a screen name, and the rest no data.
 */
package wind.hub.ui.paywall

import android.app.Activity
import app.billing3.ProductDetails
import app.windy.startup.ViewEvent

sealed interface PaywallEvent : ViewEvent {
    object Back : PaywallEvent

    data class Continue(val activity: Activity) : PaywallEvent

    object Restore : PaywallEvent

    data class ProductSelected(val product: ProductDetails) : PaywallEvent

    object Dismiss : PaywallEvent

    data class SetReferringScreen(val screen: String) : PaywallEvent
}
