/*
 * Registers itself as the dialog's callback when constructed. It then logs one analytics event for
 * each success or failure the dialog reports, passing null as the first logEvent argument.
 */
package rateus

import appanalytics.AppAnalyticsManager as AnalyticsManager
import rateus.dialog.RateUsCallback
import rateus.dialog.RateUsDialog

class RateUsFlow(
    val dialog: RateUsDialog,
    private val analyticsManager: AnalyticsManager
): RateUsCallback {

    init {
        dialog.callback = this
    }

    override fun onSuccess() {
        analyticsManager.logEvent(null, "rate_us_flow_finished_successfully")
    }

    override fun onFailure() {
        analyticsManager.logEvent(null, "rate_us_flow_failed")
    }
}
