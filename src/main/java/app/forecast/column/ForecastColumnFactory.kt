/*
 * Builds one ForecastCellBatch per time key of a Forecast, using each item with its previous and
 * next neighbours. create walks the keys in map iteration order and hands each triple to
 * createColumn, which asks the injected ForecastPointFactory for one point per layout param.
 */
package app.forecast.column

import b9.Forecast
import forecast.ForecastItem
import app.forecast.grid.ForecastCellBatch
import app.forecast2.ForecastColumnLayout

class ForecastColumnFactory(
  val layoutFactory: ForecastPointFactory
) {

  /**
   * With keys [t0, t1, t2] the triples are (t0, t0, t1), (t0, t1, t2) and (t1, t2, t2); an empty
   * map yields an empty list.
   */
  suspend fun create(
    forecast: Forecast,
    layout: ForecastColumnLayout
  ): List<ForecastCellBatch> {
    val times = forecast.items.keys.toList()
    return times.mapIndexed { rowIndex, time ->
      // Edge columns use their own item as the missing neighbour
      createColumn(
        rowIndex,
        layout,
        forecast.items[times.getOrElse(rowIndex - 1) { time }]!!,
        forecast.items[time]!!,
        forecast.items[times.getOrElse(rowIndex + 1) { time }]!!,
      )
    }
  }

  suspend fun createColumn(
    columnIndex: Int,
    layout: ForecastColumnLayout,
    before: ForecastItem, current: ForecastItem, after: ForecastItem
  ) = ForecastCellBatch(
    current.timeRange,
    layout.params.map { column ->
      layoutFactory.createPoint(column, before, current, after, columnIndex)
    }
  )

}
