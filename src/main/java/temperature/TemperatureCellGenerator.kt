/*
 * Renders the temperature row as a WeatherLayerFactory. createFieldArea runs first and reserves a
 * row of fixed height starting at top, or no row at all. renderFrame then draws one column per
 * forecast item inside that area. Each column gets the previous, current and next items, so its
 * gradient can blend toward its neighbours. The header paint and the gradient stops are built once
 * and shared by every frame.
 */
package temperature

import android.graphics.Rect
import app.astro.AstroUtils
import app.calbevex.CalbevexPaints
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.map.render.ForecastColorProvider
import app.units.TemperatureUnit
import app.windy.core.weather.model.WeatherModel
import app.windy.resources.ResourceProvider
import b9.Forecast
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import layer.LayerType
import units.UnitsManager
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

/**
 * Builds the air temperature row of the calbevex: a colour gradient through the neighbouring
 * values and the current temperature in the user's unit.
 */
class TemperatureCellGenerator(
    private val resourceManager: ResourceProvider,
    paints: CalbevexPaints,
    private val colorProvider: ForecastColorProvider,
    private val unitsManager: UnitsManager,
) : WeatherLayerFactory {

    private val paint = paints.createHeaderPaint()
    /**
     * These stops put the previous item's colour at the left edge of the gradient, the current one
     * in the middle and the next one at the right edge.
     */
    private val stops = floatArrayOf(0f, 0.5f, 1f)

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        top: Int,
        columnWidth: Int
    ): WeatherFieldArea? {
        // No row when no item has a temperature for this model.
        if (forecast.items.values.none { it.temperature[weatherModel] != null }) return null
        // The height comes from a dimension resource in pixels. toInt drops the fraction, so 40.7
        // px gives a 40 px row.
        val height = resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(top, columnWidth, top + height, weatherModel, WeatherField.Temperature)
    }

    override suspend fun renderFrame(
        fieldArea: WeatherFieldArea,
        prevItem: ForecastItem,
        curItem: ForecastItem,
        nextItem: ForecastItem,
        index: Int
    ): ForecastColumn {
        // Each temperature is read for the model this area was created for, so one frame never
        // mixes values from two models.
        val model = fieldArea.weatherModel
        val current = curItem.temperature[model]
        val colors = intArrayOf(
            colorOf(prevItem.temperature[model]),
            colorOf(current),
            colorOf(nextItem.temperature[model]),
        )
        // The unit set is read on every frame, so a changed temperature setting shows in the next
        // column drawn.
        val unit = TemperatureUnit(UnitsManager.currentUnitsSet(unitsManager).temperatureUnit, resourceManager)
        // The point forecast gives °C (ForecastMapper reads 0 as freezing); the unit converts from kelvin.
        val text = current?.let { unit.format(it + 273.15, false) }
        val rect = fieldArea.rect
        val halfExpand = rect.width() / 2
        // The gradient is widened by half a column on each side. With a 100 px column at left 200,
        // it spans 150..350. That puts the previous colour at 150, the previous column's centre,
        // and the next colour at 350, the next column's centre.
        val gradientRect = Rect(rect.left - halfExpand, rect.top, rect.right + halfExpand, rect.bottom)
        return ForecastColumn(
            AstroUtils.listOfAll(
                DrawCommand.GradientCommand(gradientRect, stops, colors),
                DrawCommand.TextCommand(text, rect.exactCenterX(), rect.exactCenterY(), paint)
            ),
            fieldArea.left,
            fieldArea.top,
            fieldArea.right,
            fieldArea.bottom
        )
    }

    /** A missing value is transparent. */
    private suspend fun colorOf(value: Float?): Int =
        value?.let { colorProvider.getColorForValue(LayerType.Temperature, it, false) } ?: 0
}
