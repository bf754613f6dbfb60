/*
 * Applies the style getStyle returns for the zoom right away. It then downloads the style URL,
 * saves the result to disk and applies it.
 */
package je

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

suspend fun MapboxInternalMapStylePreloader.update(zoom: Int, styleUrl: String) {
    val cachedStyle = getStyle(zoom)
    if (cachedStyle != null) {
        withContext(Dispatchers.Main) {
            setPreloadedStyle(cachedStyle)
        }
    }

    val style = try {
        // A malformed URL throws here and is reported. A failed download returns null.
        val url = URL(styleUrl)
        withContext(Dispatchers.IO) {
            getFromUrl(url)
        }
    } catch (e: Exception) {
        errorReporter.report(e)
        null
    }

    // On either failure, the earlier style stays applied.
    if (style == null) {
        return
    }

    // The style is saved before it is applied on the main thread.
    withContext(Dispatchers.IO) {
        saveToFile(style)
    }

    withContext(Dispatchers.Main) {
        setPreloadedStyle(style)
    }
}
