package app.whatsnew2

import app.debug.log.DebugLogger
import app.info.AppInfo
import app.windy.resources.ResourceProvider
import app.user.store.UserDataStore
import app.whatsnew.WhatsNewDataStore
import app.whatsnew.WhatsNewNotes
import com.lansavel.marine.weather.R
import kotlinx.coroutines.flow.first

class WhatsNewInteractor(
    private val whatsNewDataStore: WhatsNewDataStore,
    private val userDataStore: UserDataStore,
    private val resourceManager: ResourceProvider,
    private val appInfo: AppInfo,
    private val debug: DebugLogger,
) {

    private companion object {
        /**
         * Version codes for which checkVersion reports false even after an upgrade.
         */
        private val whatsNewVersions = mutableListOf(
            13L,
            14L,
            15L,
            16L,
            17L,
        )
    }

    var callback: WhatsNewCallback? = null

    /**
     * Check if version code has been changed.
     *
     * Returns true when the current version code is greater than the saved one
     * and is not listed in [whatsNewVersions].
     * */
    suspend fun checkVersion(): Boolean {
        val currentAppVersionCode = appInfo.versionCode.toLong()
        val savedVersionCode = whatsNewDataStore.versionCodeFlow.first()
        // An equal or lower current code, such as after a downgrade or reinstall, gives false.
        return if (currentAppVersionCode > savedVersionCode) {
            if (whatsNewVersions.contains(currentAppVersionCode)) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    /** Should whats new notes be displayed? */
    suspend fun shouldDisplayWhatsNew(): Boolean {
        val launchCount = userDataStore.userDataFlow.first().launchCount
        // Runs on every call, before the launch-count gate.
        debug.clear()
        // A launch count of 0 or 1 never shows notes, whatever the version.
        if (launchCount <= 1) {
            return false
        }
        return checkVersion()
    }

    /** Reports the current version's notes to [callback] and remembers the version as shown. */
    suspend fun load() {
        val notes = WhatsNewNotes(
            title = resourceManager.getString(R.string.app_name) + " " + appInfo.versionName,
            text = null,
        )
        callback?.onResult(WhatsNewResult.Success(notes))
        whatsNewDataStore.saveVersionCode(appInfo.versionCode.toLong())
    }
}
