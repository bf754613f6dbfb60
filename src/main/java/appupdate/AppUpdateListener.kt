package appupdate

/**
 * Called from AppUpdateCallbackImpl: process leads to available, and flush leads to unavailable.
 */
interface AppUpdateListener {
    fun onUpdateUnavailable()
    fun onUpdateAvailable(data: WindyAppUpdateData)
}
