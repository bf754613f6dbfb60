/*
 * Translates MapFeature values to and from string keys. convert delegates to toFeatureName, and
 * convertBack matches the key strings. Both throw IllegalStateException through error for anything
 * outside the eight listed pairs.
 */
package mapping

import app.map3.MapFeature
import converter.Converter

class FeatureKeyMapper : Converter<MapFeature, String> {

  /**
   * Keys are matched exactly and case-sensitively. For example, "swell" gives Waves, while "Swell"
   * throws.
   */
  override fun convertBack(output: String): MapFeature {
    return when (output) {
      "fronts" -> MapFeature.Fronts
      "precipitation" -> MapFeature.Precipitation
      "weather_stations" -> MapFeature.Live
      "swell" -> MapFeature.Waves
      "wind_speeds" -> MapFeature.Wind
      "marinas" -> MapFeature.Marina
      "wind_evbevik" -> MapFeature.Evbevik
      "wind_gusts" -> MapFeature.Gusts
      else -> error("Unknown feature: $output")
    }
  }

  override fun convert(input: MapFeature): String {
    return toFeatureName(input)
  }

  fun toFeatureName(input: MapFeature): String {
    return when (input) {
      MapFeature.Fronts -> "fronts"
      MapFeature.Gusts -> "wind_gusts"
      // Live maps to "weather_stations", so a key need not share its feature's name.
      MapFeature.Live -> "weather_stations"
      MapFeature.Precipitation -> "precipitation"
      MapFeature.Waves -> "swell"
      MapFeature.Wind -> "wind_speeds"
      MapFeature.Marina -> "marinas"
      MapFeature.Evbevik -> "wind_evbevik"
      else -> error("Unknown feature: $input")
    }
  }
}
