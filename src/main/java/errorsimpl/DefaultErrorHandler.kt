package errorsimpl

import android.util.Log
import callbacks.ErrorHandler

/**
 * Reports every error to Logcat; the app has no crash-reporting service wired in.
 */
class DefaultErrorHandler : ErrorHandler() {
    override fun onError(throwable: Throwable) {
        Log.e("LansaVel", throwable.message ?: throwable.javaClass.name, throwable)
    }
}
