package styles

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds preloaded map style JSON by raw resource id.
 */
class StyleDataSource {
    private val styles = ConcurrentHashMap<Int, String>()

    fun get(res: Int): String? = styles[res]

    fun put(res: Int, style: String) {
        styles[res] = style
    }

    fun clear() {
        styles.clear()
    }
}
