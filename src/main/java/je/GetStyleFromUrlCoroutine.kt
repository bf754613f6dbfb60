/*
 * Reads the whole text at a URL through Firebase Performance's instrumented stream.
 */
package je

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL

internal suspend fun MapboxInternalMapStylePreloader.getFromUrl(url: URL): String? {
    var result: String? = null
    try {
        val urlConnection = FirebasePerfUrlConnection.openStream(url)
        // Closes both the reader and the stream. Any failure is reported and yields null.
        result = urlConnection.use {
            it.bufferedReader().use { b -> b.readText() }
        }
    } catch (e: Exception) {
        errorReporter.report(e)
    }
    return result
}
