/*
 * Builds and draws a wind-direction row. createFieldArea decides whether the row exists for a
 * weather model, sizes it and loads the arrow drawable, which it passes on through the area's
 * extra field. renderFrame then casts extra back to a Drawable, so it needs an area made by
 * createFieldArea. It draws one arrow per cell for the centre forecast item.
 */
package calbevex.cells2

import android.graphics.drawable.Drawable
import app.astro.AstroUtils
import app.forecast2.DrawCommand.DrawableCommand
import app.forecast2.ForecastColumn
import app.windy.core.weather.model.WeatherModel
import com.lansavel.marine.weather.R
import b9.Forecast
import forecast.ForecastItem
import app.windy.resources.ResourceProvider
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

class WindDirectionCellGenerator(
    private val resourceManager: ResourceProvider,
) : WeatherLayerFactory {

    override suspend fun renderFrame(
        area: WeatherFieldArea,
        topForecast: ForecastItem,
        centerForecast: ForecastItem,
        bottomForecast: ForecastItem,
        y: Int,
    ): ForecastColumn {
        // Only the centre item is read. Without wind for the area's model, the cell keeps its
        // bounds but has no draw commands.
        val wind = centerForecast.wind[area.weatherModel] ?: return ForecastColumn(
            emptyList(),
            area.left,
            area.top,
            area.right,
            area.bottom,
        )

        return ForecastColumn(
            items = AstroUtils.singletonList2(
                DrawableCommand(
                    drawable = area.extra as Drawable,
                    bounds = area.rect.apply {
                        // Center the arrow inside the cell
                        val deltaX = (width() - area.extra.intrinsicWidth) / 2
                        val deltaY = (height() - area.extra.intrinsicHeight) / 2
                        // Each side moves in by the same delta. A 48 px cell with a 24 px arrow
                        // gives deltaX 12, so the bounds become 24 px wide. A 49 px cell still
                        // gives 12 through integer division, which leaves 25 px.
                        left += deltaX
                        right -= deltaX
                        top += deltaY
                        bottom -= deltaY
                    },
                    wind.direction,
                    alpha = 255,
                )
            ),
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
        // The row size comes from a dimension resource, truncated to whole pixels.
        val cellWidth = resourceManager.getDimension(R.dimen.calbevex_wind_direction_row_height).toInt()

        val windDirections = forecast.items.values.map { it.wind[weatherModel] }.filterNotNull()
        // When no forecast item has wind for this model, the row is left out by returning null.
        if (windDirections.isEmpty()) return null

        // This drawable becomes the area's extra, which renderFrame draws in every cell.
        val windDirectionImage = resourceManager.getDrawable(R.drawable.ic_wind_arrow)

        return WeatherFieldArea(
            top = left,
            right = top,
            bottom = left + cellWidth,
            weatherModel = weatherModel,
            field = WeatherField.WindDirection,
            extra = windDirectionImage
        )
    }
}
