package plugin

import rateus.dialog.RateUsCallback
import wind.hub.ui.launcher.LauncherActivity

/**
 * A flow run over the launcher activity; callback hears how it ended.
 */
abstract class WindyPlugin {
    var callback: RateUsCallback? = null

    abstract fun reset()

    abstract fun bindActivity(activity: LauncherActivity)
}
