/*
 * Declares how a Forecast becomes a ForecastColumnLayout and how each cell param becomes a
 * ForecastColumn.
 */
package app.forecast.column

import b9.Forecast
import forecast.ForecastItem
import app.forecast2.ForecastCellParams
import app.forecast2.ForecastColumn
import app.forecast2.ForecastColumnLayout

interface ForecastPointFactory {

  suspend fun createLayout(forecast: Forecast): ForecastColumnLayout

  /**
   * ForecastColumnFactory calls this once per layout param for every time, passing neighbouring
   * items.
   */
  suspend fun createPoint(
    column: ForecastCellParams,
    before: ForecastItem, current: ForecastItem, after: ForecastItem,
    rowIndex: Int
  ): ForecastColumn

}
