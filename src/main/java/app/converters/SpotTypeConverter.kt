/*
 * Uses the enum constant name in both directions; convertBack throws IllegalArgumentException for
 * any string that is not an exact, case-sensitive constant name.
 */
package app.converters

import app.windy.network.data.spot.SpotType
import converter.Converter

class SpotTypeConverter : Converter<SpotType, String> {
    override fun convert(input: SpotType): String {
        return input.name
    }

    override fun convertBack(input: String): SpotType {
        return SpotType.valueOf(input)
    }
}
