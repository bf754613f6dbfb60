package wind.hub.ui.paywall

import android.util.Log

/**
 * Logs paywall failures that are not shown to the user.
 */
internal object ErrorLogger {
    fun log(error: Throwable) {
        Log.e("Paywall", error.message, error)
    }
}
