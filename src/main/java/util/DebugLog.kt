package util

import android.util.Log

/**
 * Debug log of the GL map code; messages are format strings with their arguments.
 */
object DebugLog {
    private const val TAG = "MapGL"

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }
}
