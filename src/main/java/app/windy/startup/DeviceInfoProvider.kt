/*
 * Supplies app, device, user and locale details through the AppInfoProvider interface, mostly
 * reading them fresh on each access.
 */
package app.windy.startup

import android.content.Context
import android.os.Build
import app.info.AppInfo
import app.user.store.UserDataStore
import md.AppInfoProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking

class DeviceInfoProvider(
    private val context: Context,
    private val appInfo: AppInfo,
    private val userDataStore: UserDataStore
) : AppInfoProvider {

    /**
     * Computed once when the provider is built.
     */
    private val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override val appVersion get() = appInfo.displayVersion

    override val appStoreName get() = appInfo.store

    override val userId: String
        get() {
            // Each read blocks the calling thread until getUserData returns.
            return runBlocking {
                userDataStore.getUserData()
            }.userId
        }

    override val device get() = deviceModel

    override val appIdentifier: String get() = context.packageName

    override val locale: String get() = Locale.getDefault().toString()
}
