package playupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Reads the update info Play returned: an update already downloaded is reported to the sink as
 * flush; an available update as an event with the flow type to start.
 */
class UpdateInfoHandler(private val manager: PlayUpdateManager) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        val availability = info.updateAvailability()
        when {
            info.installStatus() == InstallStatus.DOWNLOADED -> manager.sink.flush()
            availability == UpdateAvailability.UPDATE_AVAILABLE -> when {
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ->
                    manager.sink.process(PlayUpdateData(info, AppUpdateType.FLEXIBLE))
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                    manager.sink.process(PlayUpdateData(info, AppUpdateType.IMMEDIATE))
            }
        }
    }
}
