package styleloading

import android.content.Context
import androidx.annotation.RawRes
import app.debug.log.DebugLogger
import app.windy.resources.ResourceProvider

/**
 * Reads a map style JSON from the app's raw resources.
 */
class StyleLoader(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val debug: DebugLogger,
) {
    /**
     * Returns null, after reporting the error, when the resource cannot be read.
     */
    fun load(@RawRes res: Int): String? = try {
        resourceProvider.context.resources.openRawResource(res)
            .bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        debug.error(e)
        null
    }
}
