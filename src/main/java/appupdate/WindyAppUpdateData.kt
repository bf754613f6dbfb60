package appupdate

import app.analytics.plugin.PluginEvent

/**
 * Carries the plugin event to listeners unchanged.
 */
data class WindyAppUpdateData(val internalUpdateData: PluginEvent)
