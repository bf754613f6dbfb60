/*
 * Handles AppsFlyer conversion and attribution callbacks, passing conversion and first-launch
 * events to the shared AttributionState and logging the received data. When the matching callback
 * on the state is not set yet, the pending flag is raised instead, so the event is kept rather
 * than lost.
 */
package attribution

import app.debug.log.DebugLogger
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener(
    private val pipe: AttributionState,
    private val debug: DebugLogger,
) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        // The conversion signal fires, or is marked pending, before the data is examined, and even
        // when conversionData is null.
        pipe.onConversion?.invoke() ?: run { pipe.conversionPending = true }
        try {
            // A null result from parseFirstLaunch counts as not a first launch.
            if (conversionData?.containsKey("is_first_launch") == true
                && parseFirstLaunch(conversionData) == true
            ) {
                pipe.onFirstLaunch?.invoke() ?: run { pipe.firstLaunchPending = true }
            }
        } catch (e: Exception) {
            // Failures in parsing or in the callback are only logged, so the key logging below
            // still runs.
            debug.error(e)
        }

        conversionData?.keys?.forEach { key ->
            val value = conversionData[key]
            debug.log("Appsflyer Conversion: $key - $value")
        }
    }

    fun parseFirstLaunch(conversionData: MutableMap<String, Any>): Boolean? {
        val firstLaunch = conversionData["is_first_launch"]
        // Numbers mean a first launch when at least 1, so 0 gives false and 2 gives true. Any
        // string other than exactly true or false gives null.
        return when (firstLaunch) {
            is Boolean -> firstLaunch
            is String -> when (firstLaunch) {
                "true" -> true
                "false" -> false
                else -> null
            }
            is Int -> firstLaunch >= 1
            is Long -> firstLaunch >= 1
            is Double -> firstLaunch >= 1
            is Float -> firstLaunch >= 1
            else -> {
                debug.warn("Unknown type ${firstLaunch?.javaClass}")
                null
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        debug.log("Appsflyer Conversion fail: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        attributionData?.keys?.forEach { key ->
            val atr = attributionData[key]
            debug.log("Appsflyer Attribution: $key - $atr")
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
        debug.log("Appsflyer Attribution fail: $errorMessage")
    }

}
