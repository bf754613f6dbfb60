/*
 * Builds a precipitation-rate row for the forecast grid. createFieldArea runs once per forecast:
 * it builds a smoothed, filled curve of the rates and the paints, and packs them into a
 * PrateCellData stored on the returned area. renderFrame then runs for each column. It reuses
 * those shared paths, shifted by a left offset, and adds a formatted rate label. createFieldArea
 * must therefore run first.
 */
package app.calbevex.prate

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import androidx.core.graphics.ColorUtils
import app.format.DistanceFormatter
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.calbevex.CalbevexPaints
import app.smoothing.PointSmoother
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import b9.Forecast
import forecast.ForecastItem
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory
import kotlin.math.roundToInt

class PrateCellFactory(
    val resourceManager: ResourceProvider,
    val formatter: DistanceFormatter,
    calbevexPaints: CalbevexPaints
) : WeatherLayerFactory {

    /**
     * Height of the whole row; the top half holds the chart and the bottom half holds the label.
     */
    val rowHeight: Int = resourceManager.getDimension(R.dimen.calbevex_prate_row_height).toInt()
    val labelPaint: Paint = calbevexPaints.createHeaderPaint()

    // Precipitation rate of the model, or null when missing or below 0.1
    fun valueFor(forecastItem: ForecastItem, model: WeatherModel): Float? =
        forecastItem.prate[model]?.takeIf { !(it < 0.1f) }

    override suspend fun renderFrame(
        area: WeatherFieldArea,
        previous: ForecastItem,
        current: ForecastItem,
        next: ForecastItem,
        i: Int
    ): ForecastColumn {
        // Expects the area's extra to be a PrateCellData; any other type makes the cast throw
        // ClassCastException.
        val cellData = area.extra as PrateCellData

        val left: Int = i * area.right - area.left
        // Despite its name, this holds the current item's rate.
        val prevValue: Float? = valueFor(current, area.weatherModel)

        // valueFor keeps a rate of exactly 0.1, but this check drops it, so such a column draws no
        // label.
        val value: String? = if (prevValue != null && prevValue > 0.1)
            formatter.format(prevValue, false) else null

        val valueX = (area.right - area.left) / 2f
        // Centres the label in the band from textTop to textBottom, e.g. 120 and 140 give 130.
        val valueY = (cellData.textBottom - cellData.textTop) / 2f + cellData.textTop

        // Fill comes first so the stroke, the divider and the label come after it.
        return ForecastColumn(
            listOf(
                DrawCommand.PathCommand(cellData.chartPath, cellData.fillPaint, left),
                DrawCommand.PathCommand(cellData.chartPath, cellData.strokePaint, left),
                DrawCommand.PathCommand(cellData.dividerPath, cellData.dividerPaint, left),
                DrawCommand.TextCommand(value, valueX, valueY, labelPaint)
            ),
            area.left, area.top, area.right, area.bottom
        )
    }

    override suspend fun createFieldArea(
        forecast: Forecast,
        model: WeatherModel,
        offset: Int,
        slotSize: Int
    ): WeatherFieldArea? {

        // Only the presence of any rate counts here, not the 0.1 threshold.
        val hasValues = forecast.items.values.map { it.prate[model] }.filterNotNull().isNotEmpty()
        // Falls back to GFS when the chosen model has no rates, and gives no area when GFS has
        // none either.
        val usedModel = if (!hasValues) {
            val hasValues2 = forecast.items.values.map { it.prate[WeatherModel.GFS] }.filterNotNull().isNotEmpty()
            if (hasValues2) WeatherModel.GFS else return null
        } else {
            model
        }

        // Cell Data
        val cellHeight: Int = rowHeight
        val cellWidth: Int = forecast.items.size * slotSize

        // Bottom line
        val halfHeight: Float = cellHeight / 2f
        // With offset 100 and a row height of 40, the baseline sits at 120 and the chart is 20
        // high, so a curve peak reaches y=100.
        val bottomLine: Float = offset + halfHeight
        val chartHeight: Float = cellHeight - halfHeight

        val chartPath = Path()

        val pointsCount = forecast.items.size
        val widthInt = pointsCount * slotSize

        // Precipitation rate values
        val prateValues: List<Float> = forecast.items.entries
            .map { (_, item) -> valueFor(item, usedModel) ?: 0f }

        // This is null only when the forecast has no items, and then the chart path stays empty.
        val prateValuesMax: Float? = prateValues.maxOrNull()

        if (prateValuesMax != null) {

            val points: ArrayList<PointF> = ArrayList()

            // Process precipitation rate
            prateValues.forEachIndexed { i, value ->

                if (i == 0) {  // Start point
                    // The baseline points at x=0 and at the full width anchor both ends, so the
                    // curve rises from and returns to the baseline.
                    points.add(PointF(0f, bottomLine))
                }

                // Centres each point in its slot, e.g. index 2 with a slot of 30 gives x=75.
                val x = (i + 0.5f) * slotSize
                // Scales to the maximum, e.g. value 2 and max 4 give 120 - 0.5*20 = 110. An
                // all-zero series stays on the baseline and avoids dividing by zero.
                val y = if (prateValuesMax > 0f) bottomLine - value / prateValuesMax * chartHeight else bottomLine
                points.add(PointF(x, y))

                if (i == prateValues.size - 1) {  // End point
                    points.add(PointF(widthInt.toFloat(), bottomLine))
                }
            }

            val smoothedPoints = PointSmoother(points).smooth(5)
            smoothedPoints.forEachIndexed { i, point ->

                if (chartPath.isEmpty) {
                    // The path is empty only before this first moveTo, so later points draw lines.
                    chartPath.moveTo(point.x, point.y)
                } else {
                    chartPath.lineTo(point.x, point.y)

                    // Dropping to the baseline and closing the path turns the curve into a shape
                    // that the fill paint can fill down to the baseline.
                    if (i == smoothedPoints.size - 1) {   // Close the path
                        chartPath.lineTo(point.x, bottomLine)
                        chartPath.close()
                    }
                }

            }
        }

        val dividerPath = Path().apply {
            moveTo(0f, bottomLine)
            lineTo(cellWidth.toFloat(), bottomLine)
        }

        // Config: style
        val colorDimen: Int = resourceManager.getColor(R.color.prate_cell_chart_color)
        // Alpha of 77 out of 255 for the stroke, and 51 for the fill on the next line.
        val colorStroke: Int = ColorUtils.setAlphaComponent(colorDimen, 76.5f.roundToInt())
        val colorFill: Int = ColorUtils.setAlphaComponent(colorDimen, 51.0f.roundToInt())
        val chartStrokeWidth: Float = resourceManager.getDimension(R.dimen.calbevex_default_chart_stroke_width)

        // Paints
        val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = colorDimen
            strokeWidth = chartStrokeWidth
        }

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = colorFill
        }

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = colorStroke
            strokeWidth = chartStrokeWidth
        }

        // The label band spans the row's lower half, from the baseline to the bottom of the row.
        val precipitationSectionData = PrateCellData(
            dividerPath = dividerPath,
            dividerPaint = dividerPaint,
            chartPath = chartPath,
            strokePaint = strokePaint,
            fillPaint = fillPaint,
            textTop = bottomLine.toInt(),
            textBottom = offset + cellHeight
        )

        return WeatherFieldArea(
            offset, slotSize,
            offset + cellHeight,
            usedModel,
            WeatherField.Prate,
            precipitationSectionData
        )

    }
}
