/*
 * Identifies cached offline map data by timestamp, layer, weather model and quality. The factory
 * rebuilds a key from a string whose four parts are joined by underscores.
 */
package offlinecache

import app.windy.core.weather.model.WeatherModel
import layer.LayerType
import quality2.Level

data class OfflineMapDataCacheKey(
    val timestamp: Long,
    val layer: LayerType,
    val model: WeatherModel,
    val quality: Level
) {

    companion object KeyFactory {
        fun fromString(rawKey: String): OfflineMapDataCacheKey {
            // Fewer than four parts throws, and parts past the fourth are ignored. Each part must
            // parse exactly, or toLong or valueOf throws.
            val (timestamp, layer, model, quality) = rawKey.split("_")
            return OfflineMapDataCacheKey(
                timestamp = timestamp.toLong(),
                layer = LayerType.valueOf(layer),
                model = WeatherModel.valueOf(model),
                quality = Level.valueOf(quality)
            )
        }
    }
}
