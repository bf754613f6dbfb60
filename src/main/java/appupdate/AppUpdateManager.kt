package appupdate

import app.analytics.plugin.Plugin
import bl.d_2
import bl.h_2
import playupdate.PlayUpdateManager
import playupdate.UpdateInfoHandler
import playupdate.UpdateSuccessListener

class AppUpdateManager(updateManager: PlayUpdateManager) {

    val manager: Plugin = updateManager
    var listener: AppUpdateListener? = null

    init {
        // The sink keeps this manager, so a listener set later still gets callbacks.
        updateManager.sink = AppUpdateCallbackImpl(this)
    }

    fun checkForUpdate() {
        if (manager.enabled) return
        // This cast always holds, since manager is the PlayUpdateManager passed to the
        // constructor.
        val playManager = manager as PlayUpdateManager
        val appUpdateInfo = playManager.manager.appUpdateInfo
        val successListener = h_2(d_2.a, UpdateSuccessListener(UpdateInfoHandler(playManager)))
        appUpdateInfo.b.a(successListener)
        appUpdateInfo.e()
    }

}
