/*
 * Maps a numeric value to an ARGB color by interpolating between gradient stops read once from a
 * JSON raw resource. getColorAt first loads the stops under a coroutine mutex, which also fills
 * the minStop and maxStop bounds it clamps against. It then checks a 127-entry LRU cache keyed by
 * the clamped float's bits, and only on a miss scans adjacent stop pairs and caches the result.
 * Subclasses only choose the resource and the default alpha.
 */
package colors

import android.graphics.Color
import androidx.collection.LruCache as IntLruCache
import com.google.gson.Gson
import app.debug.log.DebugLogger
import app.gradient.GradientColor
import app.gradient.GradientColorConverter
import kotlinx.coroutines.sync.withLock
import app.windy.resources.ResourceProvider
import kotlinx.coroutines.sync.Mutex
import wind.hub.data.colors.GradientColorData
import java.io.InputStreamReader
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min

internal abstract class ColorRepository(
    defaultAlpha: Float,
    private val resId: Int,
    private val resourceManager: ResourceProvider,
    private val debug: DebugLogger
) {

    val lock = Object()
    private val converter = GradientColorConverter(defaultAlpha)
    val cache = IntLruCache<Int, Int>(127)
    /**
     * Stops in the TreeSet's sort order; stays uninitialized until a load succeeds.
     */
    private lateinit var colors: List<GradientColor>
    /**
     * Starting at opposite infinities lets the first parsed stop set both bounds.
     */
    private var minStop = Float.POSITIVE_INFINITY
    private var maxStop = Float.NEGATIVE_INFINITY
    private val mutex = Mutex()

    open suspend fun getColorAt(value: Float): Int {
        this.loadColorsIfNeed()
        // Values outside the loaded stops are pinned to the nearest stop
        val clampedValue = when {
            value < minStop -> minStop
            value > maxStop -> maxStop
            else -> value
        }
        // Using the bit pattern gives each distinct float its own key, so 0f and -0f are cached
        // separately.
        val cacheKey = java.lang.Float.floatToIntBits(clampedValue)
        var cachedValue: Int?

        synchronized(lock) {
            cachedValue = cache.get(cacheKey)
        }

        if (cachedValue != null) {
            return cachedValue
        } else {
            var color = 0

            // Walks neighbouring pairs in ascending order. With fewer than two stops the loop body
            // never runs, and color stays 0, which is still cached.
            for (i in 0 until (colors.size - 1)) {
                val left = colors[i]
                val right = colors[i + 1]

                if (clampedValue == left.value) {
                    color = left.color
                    break
                }
                if (clampedValue == right.value) {
                    color = right.color
                    break
                }
                if (clampedValue > left.value && clampedValue < right.value) {
                    color = blendColors(clampedValue, left, right)
                    break
                }
            }
            cacheColor(cacheKey, color)
            return color
        }
    }

    private fun blendColors(value: Float, left: GradientColor, right: GradientColor): Int {
        // Stops at 0 and 10 with value 2.5 give a fraction of 0.25. Red going from 0 to 255
        // becomes 63.75, and toInt truncates that to 63.
        val fraction = (value - left.value) / (right.value - left.value)
        val inverseFraction = 1.0f - fraction

        val alpha = Color.alpha(left.color) * inverseFraction + Color.alpha(right.color) * fraction
        val red = Color.red(left.color) * inverseFraction + Color.red(right.color) * fraction
        val green = Color.green(left.color) * inverseFraction + Color.green(right.color) * fraction
        val blue = Color.blue(left.color) * inverseFraction + Color.blue(right.color) * fraction

        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    private fun loadColors() {
        var inputStream: InputStreamReader? = null
        try {
            inputStream = InputStreamReader(resourceManager.context.resources.openRawResource(resId))

            val gradientColors = Gson().fromJson(inputStream, Array<GradientColorData>::class.java)
            val sortedColors = TreeSet<GradientColor>()

            val processedColors = gradientColors.map {
                val gradientColor = converter.toGradientColor(it)
                minStop = min(minStop, gradientColor.value)
                maxStop = max(maxStop, gradientColor.value)
                gradientColor
            }

            sortedColors.addAll(processedColors)
            colors = sortedColors.toList()
        } catch (e: Exception) {
            // The exception is only logged and not rethrown, so colors remains uninitialized.
            debug.error(e)
        } finally {
            inputStream?.close()
        }
    }

    private suspend fun loadColorsIfNeed() {
        return mutex.withLock {
            // Checking under the mutex means concurrent first callers parse the resource once.
            // After a failed load, the next call tries again.
            if (!::colors.isInitialized) {
                loadColors()
            }
        }
    }

    private fun cacheColor(cacheKey: Int, color: Int) {
        synchronized(lock) {
            cache.put(cacheKey, color)
        }
    }

}
