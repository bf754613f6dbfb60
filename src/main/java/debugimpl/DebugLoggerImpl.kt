package debugimpl

import android.util.Log
import app.debug.log.DebugLogger
import app.quality.QualityManagerHolder

/**
 * The release logger: messages go to Logcat only while logging is enabled, errors always go to
 * the quality manager.
 */
class DebugLoggerImpl(private val qualityManagerHolder: QualityManagerHolder) : DebugLogger {

    override fun log(message: String) {
        if (isLoggingEnabled()) Log.d(TAG, message)
    }

    override fun warn(message: String) {
        if (isLoggingEnabled()) Log.w(TAG, message)
    }

    override fun error(error: Throwable) {
        qualityManagerHolder.qualityManager.onError(error)
    }

    override fun clear() {
        // Logcat keeps no buffer of ours to clear.
    }

    override fun flush() {
        // Logcat writes at once, so there is nothing to flush.
    }

    // The app is built only in its release flavour (AppComponent case 4 names "mapboxPlay").
    override fun isDebugBuild(): Boolean = false

    override fun isLoggingEnabled(): Boolean = isDebugBuild()

    private companion object {
        const val TAG = "LansaVel"
    }
}
