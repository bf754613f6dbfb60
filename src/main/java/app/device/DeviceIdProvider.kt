/*
 * Builds a label from the device's Android ID, read from secure settings on first access and
 * cached for later reads.
 */
package app.device

import android.content.Context
import android.provider.Settings
import labels.Labelled

class DeviceIdProvider(private val context: Context) : Labelled {

    @Volatile private var cachedId: String? = null

    override val label: String
        get() {
            if (cachedId == null) {
                cachedId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }
            return "lansavel.${cachedId!!}"
        }
}
