package styles

import com.lansavel.marine.weather.R
import kotlinx.coroutines.CoroutineScope
import styleloading.StyleLoader

/**
 * Reads the map styles ahead of the map (while the app is in the background) so the map screen
 * finds them in memory. The session owner launches both calls in [scope].
 */
class StylePreloader(
    private val styleDataSource: StyleDataSource,
    private val styleLoader: StyleLoader,
    val scope: CoroutineScope,
) {
    /**
     * Loads each style not held yet; a style that fails to load is left out and retried next time.
     */
    suspend fun preloadStyles() {
        for (res in STYLES) {
            if (styleDataSource.get(res) == null) {
                styleLoader.load(res)?.let { styleDataSource.put(res, it) }
            }
        }
    }

    suspend fun clearStyles() {
        styleDataSource.clear()
    }

    private companion object {
        // The styles MapStyleTransform picks: precipitation layers and all the others.
        val STYLES = intArrayOf(R.raw.map_style_2020, R.raw.map_style_prate_2020)
    }
}
