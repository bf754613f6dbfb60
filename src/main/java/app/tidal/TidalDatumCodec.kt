/*
 * Converts between the strings "lat", "msl" and "mllw" and the matching TidalDatum values in both
 * directions; any other string or datum throws IllegalStateException.
 */
package app.tidal

import converter.Converter
import app.windy.tide.TidalDatum

internal class TidalDatumCodec : Converter<String, TidalDatum> {
    /**
     * Matching is exact, with no lowercasing, so "LAT" throws.
     */
    override fun convert(input: String): TidalDatum {
        return when (input) {
            "lat" -> TidalDatum.Lat
            "msl" -> TidalDatum.Msl
            "mllw" -> TidalDatum.Mllw
            else -> error("Unknown tidal datum: $input")
        }
    }

    override fun convertBack(output: TidalDatum): String {
        return when (output) {
            TidalDatum.Lat -> "lat"
            TidalDatum.Msl -> "msl"
            TidalDatum.Mllw -> "mllw"
            else -> error("Unknown tidal datum: $output")
        }
    }

}
