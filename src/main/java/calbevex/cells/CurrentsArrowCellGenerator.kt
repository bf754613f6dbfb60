/*
 * Builds the currents-direction row of the forecast grid. createFieldArea creates the row only
 * when at least one forecast item has a MYOCEAN currents value, and it stores the arrow drawable
 * in the area's extra. renderFrame runs once per column and reads that drawable back from extra.
 * When the column has no currents value for the cell's model, renderFrame emits a text command
 * with no text. Otherwise it centres the drawable in the cell and rotates it by the currents
 * direction, so createFieldArea must have produced the cell.
 */
package calbevex.cells

import android.graphics.drawable.Drawable
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import b9.Forecast
import forecast.ForecastItem
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class CurrentsArrowCellGenerator(
    private val resourceManager: ResourceProvider,
    paints: CalbevexPaints
) : WeatherLayerFactory {

    private val paint = paints.createHeaderPaint()

    override suspend fun renderFrame(
        cell: WeatherFieldArea,
        forecastItem: ForecastItem,
        prevItem: ForecastItem,
        video: ForecastItem,
        minutes: Int
    ): ForecastColumn {
        // Inside run, weatherModel, rect, left, top, right and bottom all resolve to members of
        // cell. The column's value is taken from prevItem.
        val forecastColumn: ForecastColumn = cell.run {
            if (prevItem.currents[weatherModel] == null) {
                val area = rect
                val drawCommand = DrawCommand.TextCommand(
                    x = area.exactCenterX(),
                    y = area.exactCenterY(),
                    paint = paint,
                    text = null
                )
                return@run ForecastColumn(
                    listOf(drawCommand),
                    left,
                    top,
                    right,
                    bottom
                )
            } else {
                // This cast relies on createFieldArea having passed the arrow drawable as the
                // area's extra.
                val drawable = cell.extra as Drawable
                // Center the arrow drawable inside the cell area
                val area = rect
                // Integer halving. In a 100px-wide cell with a 24px drawable, deltaX = 38, so the
                // bounds become 24px wide. With a 101px cell, deltaX is also 38 and the bounds are
                // 25px. A drawable larger than the cell gives a negative delta and bounds wider
                // than the cell.
                val deltaX = (area.width() - drawable.intrinsicWidth) / 2
                val deltaY = (area.height() - drawable.intrinsicHeight) / 2
                area.left += deltaX
                area.right -= deltaX
                area.top += deltaY
                area.bottom -= deltaY
                val drawCommand = DrawCommand.DrawableCommand(
                    drawable = drawable,
                    bounds = area,
                    alpha = 255,
                    rotation = prevItem.currents[weatherModel]!!.direction
                )
                return@run ForecastColumn(
                    listOf(drawCommand),
                    left,
                    top,
                    right,
                    bottom
                )
            }
        }
        return forecastColumn
    }

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        left: Int,
        right: Int
    ): WeatherFieldArea? {
        // toInt truncates any fractional pixel height.
        val rowHeight = resourceManager.getDimension(R.dimen.calbevex_wind_direction_row_height).toInt()
        // Availability is always checked against MYOCEAN, whatever weatherModel is passed in, and
        // the area is always tied to MYOCEAN.
        val items = forecast.items.map { it.value.currents[WeatherModel.MYOCEAN] }
        val filteredItems = items.filterNotNull()
        // If no forecast item has currents data, no area is produced for this row.
        if (filteredItems.isEmpty()) {
            return null
        } else {
            return WeatherFieldArea(
                left,
                right,
                left + rowHeight,
                WeatherModel.MYOCEAN,
                WeatherField.CurrentsDirection,
                resourceManager.getDrawable(R.drawable.ic_currents_arrow)
            )
        }
    }


}
