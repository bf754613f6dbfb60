package playupdate

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Passes the update info of a successful check to the handler.
 */
class UpdateSuccessListener(private val handler: (AppUpdateInfo) -> Unit) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        handler(info)
    }
}
