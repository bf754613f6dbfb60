/*
 * Bundles one column's cell batch with its highlighted flag for rendering.
 */
package calbevex.render

import app.forecast.grid.ForecastCellBatch

class ColumnParams(
   val column: ForecastCellBatch,
   val highlighted: Boolean,
)
