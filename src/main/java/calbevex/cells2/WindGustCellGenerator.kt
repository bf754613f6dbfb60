/*
 * Builds and draws a wind-gust row. Each cell shows the centre item's gust as formatted speed text
 * over a horizontal gradient built from the top, centre and bottom items' gusts. createFieldArea
 * returns no area when no item has a gust for the model; otherwise it sizes the row from a
 * dimension resource. renderFrame turns the three gusts into colour ints through getGustLevel and
 * pairs them with fixed gradient stops. The header paint is made once per generator and reused for
 * every cell's text.
 */
package calbevex.cells2

import android.graphics.Rect
import app.astro.AstroUtils
import app.forecast2.DrawCommand.GradientCommand
import app.forecast2.DrawCommand.TextCommand
import app.forecast2.ForecastColumn
import app.map.render.ForecastColorProvider
import app.calbevex.CalbevexPaints
import app.windy.core.weather.model.WeatherModel
import com.lansavel.marine.weather.R
import b9.Forecast
import forecast.ForecastItem
import layer.LayerType
import app.windy.resources.ResourceProvider
import units.UnitsManager
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class WindGustCellGenerator(
    private val resourceManager: ResourceProvider,
    calbevexPaints: CalbevexPaints,
    private val speedFormatter: ForecastColorProvider,
    private val unitsManager: UnitsManager,
) : WeatherLayerFactory {

    /**
     * There is one stop per colour in renderFrame: the top item's colour sits at 0, the centre's
     * at 0.5 and the bottom's at 1.
     */
    private val gradientStops = floatArrayOf(
        0f,
        .5f,
        1f,
    )
    private val paint = calbevexPaints.createHeaderPaint()

    override suspend fun renderFrame(
        area: WeatherFieldArea,
        topForecast: ForecastItem,
        centerForecast: ForecastItem,
        bottomForecast: ForecastItem,
        y: Int,
    ): ForecastColumn {
        val weatherModel = area.weatherModel
        val topGust = topForecast.gust[weatherModel]
        val centerGust = centerForecast.gust[weatherModel]
        val bottomGust = bottomForecast.gust[weatherModel]

        val topGustLevel = getGustLevel(topGust)
        val centerGustLevel = getGustLevel(centerGust)
        val bottomGustLevel = getGustLevel(bottomGust)

        val colors = intArrayOf(
            topGustLevel,
            centerGustLevel,
            bottomGustLevel,
        )

        // This is null when the centre item has no gust for the model, and the text command then
        // receives null text.
        val windText = centerGust?.let { gust -> unitsManager.getSpeedUnit().format(gust.toDouble(), false) }

        val zoneRect = area.rect
        // A 40 px cell gives a gradient 80 px wide, from left - 20 to right + 20. The 0.5 stop,
        // and so the centre colour, falls exactly on the cell's middle.
        val width = zoneRect.width()
        // The gradient reaches half a cell into each neighbour
        val extendedZoneRect = Rect(
            zoneRect.left - width / 2,
            zoneRect.top,
            zoneRect.right + width / 2,
            zoneRect.bottom,
        )

        val commands = AstroUtils.listOfAll(
            GradientCommand(
                bounds = extendedZoneRect,
                positions = gradientStops,
                colors = colors,
            ),
            TextCommand(
                text = windText,
                x = zoneRect.exactCenterX(),
                y = zoneRect.exactCenterY(),
                paint = paint,
            ),
        )

        return ForecastColumn(
            commands,
            area.left,
            area.top,
            area.right,
            area.bottom,
        )
    }

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        left: Int,
        top: Int,
    ): WeatherFieldArea? {
        val gustValues = forecast.items.values.map { it.gust[weatherModel] }.filterNotNull()
        // Returning null leaves the row out when no forecast item has a gust for this model.
        if (gustValues.isEmpty()) return null

        val cellWidth = resourceManager.getDimension(R.dimen.calbevex_default_row_height).toInt()
        return WeatherFieldArea(
            top = left,
            right = top,
            bottom = left + cellWidth,
            weatherModel = weatherModel,
            field = WeatherField.WindGust,
        )
    }

    private suspend fun getGustLevel(gust: Float?): Int {
        // A missing gust yields 0 rather than a value from the colour provider, so the colour
        // array always has three entries.
        if (gust == null) return 0

        val levelIndex = speedFormatter.getColorForValue(LayerType.Gust, gust, false)

        return levelIndex
    }
}
