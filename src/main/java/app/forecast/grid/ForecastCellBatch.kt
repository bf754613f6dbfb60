/*
 * Groups forecast columns for one time range, timestamped by its start.
 */
package app.forecast.grid

import app.forecast2.ForecastColumn
import app.windy.core.time.TimeRange

class ForecastCellBatch(
    val timeRange: TimeRange,
    val cells: List<ForecastColumn>,
) {
    val timestamp = timeRange.start
}
