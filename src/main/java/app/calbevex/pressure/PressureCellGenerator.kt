/*
 * Draws one pressure cell of a forecast row. createFieldArea decides whether a model has any
 * pressure data and sizes the cell. renderFrame turns three consecutive forecast items into a
 * horizontal colour gradient plus the centred pressure of the middle item in the user's unit. The
 * text paint is built once and shared by every frame.
 */
package app.calbevex.pressure

import android.graphics.Paint
import android.graphics.Rect
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.map.render.ForecastColorProvider
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import b9.Forecast
import forecast.ForecastItem
import units.UnitsManager
import layer.LayerType
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class PressureCellGenerator(
    private val resourceManager: ResourceProvider,
    paints: CalbevexPaints,
    private val colorProvider: ForecastColorProvider,
    private val unitsManager: UnitsManager,
) : WeatherLayerFactory {
    /**
     * Gradient positions for the three colours: the from colour at the start, the to colour at the
     * middle and the future colour at the end.
     */
    private val stops = floatArrayOf(0f, 0.5f, 1f)
    /**
     * Text is centred horizontally, so the cell's centre x can be passed straight to each
     * TextCommand.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        with(paints.resourceManager) {
            color = getColor(R.color.color_control_primary)
            textAlign = Paint.Align.CENTER
            typeface = getFont2(R.font.graphik_lcg_semibold)
            textSize = getDimension(R.dimen.material_text_size_11)
        }
    }

    override suspend fun renderFrame(
        area: WeatherFieldArea,
        fromForecast: ForecastItem,
        toForecast: ForecastItem,
        futureForecast: ForecastItem,
        currentTime: Int,
    ): ForecastColumn {
        val model = area.weatherModel
        // Each of these values is null when that item has no pressure for the area's model.
        val fromValue = fromForecast.pressure[model]
        val toValue = toForecast.pressure[model]
        val futureValue = futureForecast.pressure[model]

        val fromColor = resolveColorIndex(fromValue)
        val toColor = resolveColorIndex(toValue)
        val futureColor = resolveColorIndex(futureValue)

        val colors = intArrayOf(fromColor, toColor, futureColor)

        // The label shows only the middle value and stays null when that value is missing.
        val text = toValue?.let { value ->
            with(unitsManager.getPressureUnit()) {
                format(value.toDouble(), false)
            }
        }

        val rect = area.rect
        val width = rect.width()
        // The gradient reaches half a cell past both sides of the cell.
        val extendedRect = Rect(rect.left - width / 2, rect.top, rect.right + width / 2, rect.bottom)
        // With stops at 0, 0.5 and 1, a cell from 100 to 160 (width 60) gets a gradient from 70 to
        // 190. The to colour then falls at 130, the same x as the label.
        val x = rect.exactCenterX()
        val y = rect.exactCenterY()

        val drawCommands = listOf(
            DrawCommand.GradientCommand(extendedRect, stops, colors),
            DrawCommand.TextCommand(text, x, y, paint),
        )
        return ForecastColumn(drawCommands, area.left, area.top, area.right, area.bottom)
    }

    /** Returns the pressure color for [value], or 0 when there is no value. */
    private suspend fun resolveColorIndex(value: Float?): Int {
        // A missing value becomes 0, which as an ARGB colour int is fully transparent.
        return value
            ?.let { colorProvider.getColorForValue(LayerType.Pressure, it, false) }
            ?: 0
    }

    override suspend fun createFieldArea(forecast: Forecast, model: WeatherModel, x: Int, y: Int): WeatherFieldArea? {
        // Only non-null pressures for the model are kept. An empty list means this model gets no
        // cell and null is returned.
        val values = forecast.items.map { (_, forecast) -> forecast.pressure[model] }.filterNotNull()
        if (values.isEmpty()) return null
        // The cell width comes from the row height dimension, truncated to an int.
        val width = resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(x, y, x + width, model, WeatherField.Pressure)
    }
}
