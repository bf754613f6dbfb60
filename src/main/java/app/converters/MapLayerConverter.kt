/*
 * Maps five LayerType values to lowercase keys and back, and throws IllegalStateException for any
 * other layer or string. Both when blocks must be changed together so that convertBack(convert(x))
 * returns x.
 */
package app.converters

import layer.LayerType
import converter.Converter

class MapLayerConverter : Converter<LayerType, String> {
    override fun convert(input: LayerType): String {
        return when (input) {
            LayerType.Wind -> "wind"
            LayerType.Gust -> "gust"
            // PrateHourly uses the hyphenated key "prate-hour", so keys cannot be built from enum
            // names.
            LayerType.PrateHourly -> "prate-hour"
            LayerType.Prate -> "prate"
            LayerType.Waves -> "waves"
            else -> error("Unknown map layer: $input")
        }
    }

    override fun convertBack(input: String): LayerType {
        return when(input) {
            "wind" -> LayerType.Wind
            "gust" -> LayerType.Gust
            "prate-hour" -> LayerType.PrateHourly
            "prate" -> LayerType.Prate
            "waves" -> LayerType.Waves
            else -> error("Unknown map layer name: $input")
        }
    }
}
