package appupdate

/**
 * Called from AppUpdateCallbackImpl: process leads to available, and flush (the update is
 * downloaded) leads to downloaded.
 */
interface AppUpdateListener {
    fun onUpdateDownloaded()
    fun onUpdateAvailable(data: WindyAppUpdateData)
}
