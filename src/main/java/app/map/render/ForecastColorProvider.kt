/*
 * Resolves a display color for a value on a map layer from a per-layer color cache registry.
 */
package app.map.render

import androidx.core.graphics.ColorUtils as ColorAlpha
import layer.LayerType
import app.cache3.LowMemoryCacheTrimmer as MapForecastColorProvider

abstract class ForecastColorProvider {

  suspend fun getColorForValue(layerType: LayerType, value: Float, withAlpha: Boolean): Int {
    // This works only when the instance is also a MapForecastColorProvider; otherwise the cast
    // throws ClassCastException.
    val registry = (this as MapForecastColorProvider).registry
    val colorRepository = registry.caches[layerType]
      ?: throw IllegalStateException("Unknown map type")
    val color = colorRepository.getColorAt(value)
    // When withAlpha is set, the alpha byte becomes 255 (fully opaque).
    return if (withAlpha) ColorAlpha.setAlphaComponent(color, 255) else color
  }

}
