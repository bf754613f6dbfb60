/*
 * Holds a list of days plus a legend that may be null.
 */
package syredex

data class CalbevexForecast(
    val columns: List<CalbevexDay>,
    val legend: ForecastSummary?
)
