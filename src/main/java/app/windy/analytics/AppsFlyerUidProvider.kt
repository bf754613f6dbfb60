/*
 * Reads the AppsFlyer UID through the wrapped SDK client.
 */
package app.windy.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.windy.di.ClientProvider

class AppsFlyerUidProvider(
    private val context: Context,
    private val sdkClientProvider: ClientProvider
) {

    /**
     * The !! throws when the SDK returns no UID.
     */
    suspend fun getAppsFlyerUid(): String =
        sdkClientProvider.getWrapper(AppsFlyerLib::class.java).getClient().getAppsFlyerUID(context)!!
}
