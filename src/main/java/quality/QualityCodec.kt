/*
 * Converts quality levels to lowercase names and back; both directions throw IllegalStateException
 * for anything outside low, mid and high.
 */
package quality

import converter.Converter
import quality2.Level

class QualityCodec : Converter<Level, String> {

    override fun convert(input: Level): String {
        return toQualityName(input)
    }

    /**
     * Matching is case sensitive, so "Low" throws.
     */
    override fun convertBack(input: String): Level {
        return when (input) {
            "low" -> Level.Low
            "mid" -> Level.Mid
            "high" -> Level.High
            else -> throw IllegalStateException("Unknown quality name: $input")
        }
    }

    companion object {
        /**
         * Lets callers get a name without creating a codec.
         */
        fun toQualityName(input: Level): String {
            return when (input) {
                Level.Low -> "low"
                Level.Mid -> "mid"
                Level.High -> "high"
                else -> throw IllegalStateException("Unknown quality: ${Level::class.java}")
            }
        }
    }
}
