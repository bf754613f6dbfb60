package rateus.dialog

import wind.hub.ui.launcher.LauncherActivity

/**
 * The rate-us prompt shown over the launcher; it reports its outcome to callback.
 */
interface RateUsDialog {
    var callback: RateUsCallback?
    fun show(activity: LauncherActivity)
    fun onFailure()
}
