package playupdate

import android.content.Context
import app.analytics.plugin.Plugin
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * The Play in-app update client. As the install state listener of a flexible update it tells the
 * sink (flush) once the update is downloaded and can be installed.
 */
class PlayUpdateManager(context: Context) : Plugin(), InstallStateUpdatedListener {

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.unregisterListener(this)
            sink.flush()
        }
    }
}
