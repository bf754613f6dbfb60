/*
 * Maps between MapFeature and OverlayParameter for four features: Wind, Gusts, Precipitation and
 * Waves. convert delegates to toFeatureType. Any other value in either direction throws
 * IllegalStateException, so callers must pass only these four.
 */
package mapping

import app.map3.MapFeature
import converter.Converter
import mapoverlay.OverlayParameter

class FeatureMapper : Converter<MapFeature, OverlayParameter> {

  override fun convertBack(output: OverlayParameter): MapFeature {
    return when (output) {
      OverlayParameter.Wind -> MapFeature.Wind
      OverlayParameter.Gust -> MapFeature.Gusts
      OverlayParameter.PrateHour -> MapFeature.Precipitation
      OverlayParameter.Waves -> MapFeature.Waves
      else -> throw IllegalStateException("Not allowed feature $output")
    }
  }

  override fun convert(input: MapFeature): OverlayParameter {
    return toFeatureType(input)
  }

  fun toFeatureType(input: MapFeature): OverlayParameter {
    return when (input) {
      MapFeature.Wind -> OverlayParameter.Wind
      MapFeature.Gusts -> OverlayParameter.Gust
      // Precipitation pairs with PrateHour and Gusts with Gust, so the names differ across the two
      // types.
      MapFeature.Precipitation -> OverlayParameter.PrateHour
      MapFeature.Waves -> OverlayParameter.Waves
      else -> throw IllegalStateException("Not allowed feature $input")
    }
  }
}
