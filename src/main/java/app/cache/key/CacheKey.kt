/*
 * Supplies digest text from width, height and language, appended with no separators.
 */
package app.cache.key

import sport.Digestible

internal class CacheKey(val width: Int, val height: Int, val language: String) : Digestible() {

    override fun getText(): String =
        StringBuilder().append(width).append(height).append(language).toString()
}
