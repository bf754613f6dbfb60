/*
 * Forwards every RateUsDialog member to the wrapped LauncherPlugin, so the dialog keeps no state
 * of its own, and showing it means binding the plugin to the launcher activity.
 */
package pluginadapter

import launcher.plugin.LauncherPlugin
import rateus.dialog.RateUsCallback
import rateus.dialog.RateUsDialog
import wind.hub.ui.launcher.LauncherActivity

/**
 * The rate-us dialog backed by the launcher's review plugin.
 */
class LauncherPluginAdapter(private val plugin: LauncherPlugin) : RateUsDialog {
    /**
     * The callback lives only in the plugin, so one set on the plugin directly is also seen here.
     */
    override var callback: RateUsCallback?
        get() = plugin.callback
        set(value) {
            plugin.callback = value
        }

    override fun show(activity: LauncherActivity) {
        plugin.bindActivity(activity)
    }

    override fun onFailure() {
        plugin.callback?.onFailure()
    }
}
