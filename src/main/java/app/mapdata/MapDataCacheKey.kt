/*
 * Identifies one cached piece of map data by timestamp, weather model, quality level and layer
 * parameter. equals and hashCode compare all four fields, while getText builds the text used by
 * the Digestible base.
 */
package app.mapdata

import layer.LayerType
import app.windy.core.weather.model.WeatherModel
import quality2.Level
import sport.Digestible

class MapDataCacheKey(
  val timestamp: Long,
  val model: WeatherModel,
  val quality: Level,
  val parameter: LayerType,
) : Digestible() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MapDataCacheKey) return false
    if (timestamp != other.timestamp) return false
    if (quality != other.quality) return false
    if (model != other.model) return false
    return parameter == other.parameter
  }

  /**
   * Uses the same four fields as equals in the 31-multiplier pattern, so equal keys always hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = timestamp.hashCode()
    result = 31 * result + quality.hashCode()
    result = 31 * result + model.hashCode()
    result = 31 * result + parameter.hashCode()
    return result
  }

  override fun toString(): String {
    return "MapDataCacheKey(ts=$timestamp, quality=$quality, model=$model, parameter=$parameter)"
  }

  /**
   * Names are joined with no separator. For STATS the parameter is dropped and the model name is
   * repeated, so two STATS keys that differ only in parameter give the same text, even though
   * equals tells them apart.
   */
  override fun getText(): String =
    if (model == WeatherModel.STATS)
      "$timestamp${quality.name}${model.name}${model.name}" else "$timestamp${quality.name}${model.name}${parameter.name}"
}
