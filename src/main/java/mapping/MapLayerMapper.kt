/*
 * Maps between OverlayParameter and LayerType for four values: Wind, Gust, hourly precipitation
 * and Waves. convert delegates to toPngLayer. Any other value in either direction throws
 * IllegalStateException.
 */
package mapping

import layer.LayerType
import converter.Converter
import mapoverlay.OverlayParameter

class MapLayerMapper : Converter<OverlayParameter, LayerType> {

  override fun convertBack(output: LayerType): OverlayParameter {
    return when (output) {
      LayerType.Wind -> OverlayParameter.Wind
      LayerType.Gust -> OverlayParameter.Gust
      LayerType.PrateHourly -> OverlayParameter.PrateHour
      LayerType.Waves -> OverlayParameter.Waves

      else -> error("Unknown map layer type: ${LayerType::class.java}")
    }
  }

  override fun convert(input: OverlayParameter): LayerType {
    return toPngLayer(input)
  }

  fun toPngLayer(input: OverlayParameter): LayerType {
    return when (input) {
      OverlayParameter.Wind -> LayerType.Wind
      OverlayParameter.Gust -> LayerType.Gust
      // Together with FeatureMapper, MapFeature.Precipitation reaches LayerType.PrateHourly
      // through OverlayParameter.PrateHour.
      OverlayParameter.PrateHour -> LayerType.PrateHourly
      OverlayParameter.Waves -> LayerType.Waves
      else -> error("Unknown png parameter: ${OverlayParameter::class.java}")
    }
  }
}
