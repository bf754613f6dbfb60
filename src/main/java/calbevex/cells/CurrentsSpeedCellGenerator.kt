/*
 * Builds the currents-speed row: each cell shows a coloured gradient and the formatted speed.
 * renderFrame reads the speed for the cell's model from three items. The value from prevItem is
 * the cell's own speed, and it supplies both the centre colour and the label. The values from
 * forecastItem and nextItem supply the colours at the left and right edges. createFieldArea
 * creates the row only when some forecast item has MYOCEAN currents data, and unlike the arrow row
 * it attaches no extra drawable.
 */
package calbevex.cells

import android.graphics.Color
import android.graphics.Rect
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.map.render.ForecastColorProvider
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import b9.Forecast
import forecast.ForecastItem
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import layer.LayerType
import units.UnitsManager
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class CurrentsSpeedCellGenerator(
        private val resourceManager: ResourceProvider,
        paints: CalbevexPaints,
        private val colorProvider: ForecastColorProvider,
        private val unitsManager: UnitsManager,
) : WeatherLayerFactory {

    /**
     * These stops place the first colour at the gradient's left edge, the second at its middle and
     * the third at its right edge.
     */
    private val colorStops = floatArrayOf(0.0f, 0.5f, 1.0f)
    private val paint = paints.createHeaderPaint()

    override suspend fun renderFrame(
            cell: WeatherFieldArea,
            forecastItem: ForecastItem,
            prevItem: ForecastItem,
            nextItem: ForecastItem,
            minutes: Int
    ): ForecastColumn {
        val weatherModel = cell.weatherModel
        val windSpeedPrev = forecastItem.currents[weatherModel]?.speed
        val windSpeed = prevItem.currents[weatherModel]?.speed
        val windSpeedNext = nextItem.currents[weatherModel]?.speed

        val leftGradient = convertSpeed(windSpeedPrev)
        val centerGradient = convertSpeed(windSpeed)
        val rightGradient = convertSpeed(windSpeedNext)

        // The label is null when this cell has no speed, while the gradient still draws.
        val text = windSpeed?.let { unitsManager.getSpeedUnit().format(it.toDouble(), false) }

        // The gradient spreads half a cell beyond each side
        val area = cell.rect
        // The widened rect runs from one cell-width left of centre to one cell-width right of
        // centre. With left = 200 and width 100, it spans 150 to 350 around a centre of 250. If
        // the neighbouring columns are the same width, the edge colours land on their centres, so
        // gradients of adjacent cells meet smoothly.
        val areaHalfWidth = area.width() / 2
        val gradientArea = Rect(
                area.left - areaHalfWidth,
                area.top,
                area.right + areaHalfWidth,
                area.bottom
        )

        val x = area.exactCenterX()
        val y = area.exactCenterY()

        return ForecastColumn(
                listOf(
                        DrawCommand.GradientCommand(
                                gradientArea,
                                colorStops,
                                intArrayOf(leftGradient, centerGradient, rightGradient)
                        ),
                        DrawCommand.TextCommand(
                                text,
                                x,
                                y,
                                paint
                        )
                ),
                cell.left,
                cell.top,
                cell.right,
                cell.bottom
        )
    }

    override suspend fun createFieldArea(
            forecast: Forecast,
            weatherModel: WeatherModel,
            left: Int,
            right: Int,
    ): WeatherFieldArea? {
        val rowHeight = resourceManager.getDimension(R.dimen.calbevex_default_row_height)
                .toInt()
        // As in the arrow row, presence is checked only for MYOCEAN, whatever weatherModel is
        // passed in.
        val items = forecast.items.map { it.value.currents[WeatherModel.MYOCEAN] }
        val filteredItems = items.filterNotNull()
        if (filteredItems.isEmpty()) {
            return null
        } else {
            return WeatherFieldArea(
                    left,
                    right,
                    left + rowHeight,
                    WeatherModel.MYOCEAN,
                    WeatherField.CurrentsSpeed
            )
        }
    }

    /**
     * A missing speed maps to transparent, so a gap in the data fades the gradient out instead of
     * failing.
     */
    private suspend fun convertSpeed(
            speed: Float?,
    ) = if (speed == null) Color.TRANSPARENT else colorProvider.getColorForValue(
            LayerType.Currents,
            speed,
            false
    )

}
