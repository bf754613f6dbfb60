package launcher

import wind.hub.ui.launcher.LauncherActivity

/**
 * Injects LauncherActivity's fields; the activity component implements it.
 */
interface LauncherComponent {
    fun injectLauncherActivity(launcherActivity: LauncherActivity)
}
