/*
 * Relays sink calls to the owner's listener, if any: process as update available, flush as update
 * downloaded.
 */
package appupdate

import app.analytics.plugin.PluginSink
import app.analytics.sink.SinkEvent as CacheHolder

class AppUpdateCallbackImpl(val owner: AppUpdateManager) : PluginSink {
    override fun process(event: CacheHolder) {
        owner.listener?.onUpdateAvailable(WindyAppUpdateData(event))
    }

    override fun flush() {
        owner.listener?.onUpdateDownloaded()
    }
}
