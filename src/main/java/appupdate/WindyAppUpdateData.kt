/*
 * Wraps the sink event handed to listeners as an available update.
 */
package appupdate

import app.analytics.sink.SinkEvent as PluginEvent

data class WindyAppUpdateData(val internalUpdateData: PluginEvent)
