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
     * Read once at construction as manufacturer and model joined by a space.
     */
    private val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun getAppVersion() = appInfo.displayVersion

    override fun getAppStoreName() = appInfo.store

    override fun getUserId(): String {
        // Blocks the calling thread until the user data has been read.
        return runBlocking {
            userDataStore.getUserData()
        }.userId
    }

    override fun getDevice() = deviceModel

    override fun getAppIdentifier() = context.packageName

    /**
     * Returns forms such as "en_US".
     */
    override fun getLocale(): String = Locale.getDefault().toString()
}
