/*
 * Wires a callback in as the update manager's sink at construction, so later events reach the
 * current listener; checkForUpdate fetches update info, handling success on the main thread.
 */
package appupdate

import app.analytics.plugin.Plugin
import com.google.android.gms.tasks.TaskExecutors
import playupdate.PlayUpdateManager
import playupdate.UpdateInfoHandler
import playupdate.UpdateSuccessListener

class AppUpdateManager(updateManager: PlayUpdateManager) {

    val manager: Plugin = updateManager
    var listener: AppUpdateListener? = null

    init {
        updateManager.sink = AppUpdateCallbackImpl(this)
    }

    fun checkForUpdate() {
        if (manager.enabled) return
        // The cast succeeds because manager is the constructor's PlayUpdateManager.
        val playManager = manager as PlayUpdateManager
        val appUpdateInfo = playManager.appUpdateManager.appUpdateInfo
        val successListener = UpdateSuccessListener(UpdateInfoHandler(playManager))
        appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
    }

}
