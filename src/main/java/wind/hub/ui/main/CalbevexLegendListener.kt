package wind.hub.ui.main

/**
 * Logs the calbevex legend analytics event on every invocation; nothing else happens.
 */
class CalbevexLegendListener(
    private val fragment: MapFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.dataHelper.logEvent(null, "forecast_calbevex_legend")
    }
}
