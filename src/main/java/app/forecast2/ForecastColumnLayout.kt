/*
 * Wraps a list of ForecastCellParams, with data-class value equality.
 */
package app.forecast2

data class ForecastColumnLayout(
    val params: List<ForecastCellParams>
)
