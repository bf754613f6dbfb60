/*
 * Sends one prebuilt add-to-cart event to a single remote source through logAddToCart.
 */
package analytics2

import g6.AnalyticsEvent
import h6.BaseRemoteSource

public class AddToCartSendLambda(private val event: AnalyticsEvent) {
    public suspend operator fun invoke(scope: BaseRemoteSource<*>) {
        scope.logAddToCart(event)
    }
}
