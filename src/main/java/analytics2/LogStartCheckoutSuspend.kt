package analytics2

import app.analytics.AnalyticsProvider
import checkout.StartCheckout
import yo.s_2

suspend fun AnalyticsManager.logStartCheckout(
    startCheckout: StartCheckout,
    orderId: String,
    quantity: Int,
    currency: String,
    vararg destinationSystems: AnalyticsProvider,
) {
    execute {
        val event = analyticsMapper.mapStartCheckout(
            quantity,
            startCheckout,
            orderId,
            currency,
            s_2.w
        )

        // The event is mapped once before dispatch, so every provider in destinationSystems
        // receives the same object.
        analyticsDispatcher.forEach(*destinationSystems) {
            fetchForecast(event)
        }
    }
}
