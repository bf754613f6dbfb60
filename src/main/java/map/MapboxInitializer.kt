/*
 * Sets up the Mapbox SDK once per instance under a lock; a call made off the main thread does
 * nothing, so a later main-thread call can still do the setup.
 */
package map

import android.content.Context
import android.os.Looper
import com.mapbox.mapboxsdk.Mapbox

class MapboxInitializer(private val context: Context) {

    private val lock = Any()
    @Volatile
    private var initialized = false

    fun ensureInitialized() {
        synchronized(lock) {

            if (!initialized) {

                // Mapbox is only set up from the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Mapbox.getInstance(context, null)
                    initialized = true
                } else {
                    initialized = false
                }
            }
        }
    }
}
