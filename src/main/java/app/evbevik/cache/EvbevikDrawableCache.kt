/*
 * Abstract base for drawable caches: holds a 40-entry LRU cache, and subclasses produce drawables
 * for a wind speed.
 */
package app.evbevik.cache

import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import evbevik.EvbevikDrawable

abstract class EvbevikDrawableCache {
    val cache = LruCache<EvbevikCacheKey, EvbevikDrawable>(40)

    abstract fun getDrawable(knots: Int): Drawable
}
