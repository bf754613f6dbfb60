/*
 * Converts between lowercase snake_case keys and ForecastType values. The two methods are inverses
 * over the nine keys, so convertBack(convert(k)) returns k, and any other string makes convert
 * throw.
 */
package forecast2

import converter.Converter

/**
 * Maps wire keys to ForecastType and back. Matching is exact and case-sensitive, so "Waves" or
 * "selmebex-pro" is not recognised.
 */
class ForecastTypeMapper : Converter<String, ForecastType> {
  /**
   * Each key pairs with exactly one enum constant in both when blocks, so a new ForecastType needs
   * a key here and a branch in each method.
   */
  private val wavesKey = "waves"
  private val tidesKey = "tides"
  private val deviationKey = "deviation"
  private val selmebexKey = "selmebex"
  private val selmebexProKey = "selmebex_pro"
  private val spotAttributesKey = "spot_attributes"
  private val currentsKey = "currents"
  private val snowReportKey = "snow_report"
  private val uviKey = "uvi"

    override fun convert(input: String): ForecastType {
        return when (input) {
            wavesKey -> ForecastType.Waves
            tidesKey -> ForecastType.Tides
            deviationKey -> ForecastType.Deviation
            selmebexKey -> ForecastType.Selmebex
            // Example: "selmebex_pro" maps to SelmebexPro, and SelmebexPro maps back to
            // "selmebex_pro".
            selmebexProKey -> ForecastType.SelmebexPro
            spotAttributesKey -> ForecastType.SpotAttributes
            currentsKey -> ForecastType.Currents
            snowReportKey -> ForecastType.SnowReport
            uviKey -> ForecastType.Uvi
            else -> {
                // Unrecognised input, such as "uvi " with a trailing space, fails with
                // IllegalStateException instead of a default value.
                throw IllegalStateException("Unknown field: $input")
            }
        }
    }

    override fun convertBack(input: ForecastType): String {
        return when (input) {
            ForecastType.Waves -> wavesKey
            ForecastType.Tides -> tidesKey
            ForecastType.Deviation -> deviationKey
            ForecastType.Selmebex -> selmebexKey
            ForecastType.SelmebexPro -> selmebexProKey
            ForecastType.SpotAttributes -> spotAttributesKey
            ForecastType.Currents -> currentsKey
            ForecastType.SnowReport -> snowReportKey
            ForecastType.Uvi -> uviKey
            else -> throw IllegalStateException("Unknown field: $input")
        }
    }
}
