/*
 * Lists the nine forecast kinds that ForecastTypeMapper converts to and from keys.
 */
package forecast2

enum class ForecastType {
    Waves,
    Tides,
    Deviation,
    Selmebex,
    SelmebexPro,
    SpotAttributes,
    Currents,
    SnowReport,
    Uvi
}
