/*
 * Works as one weather layer of the chart in two steps. createFieldArea decides once per forecast
 * and model whether the row exists and where it sits. renderFrame then fills that area for each
 * step with at most one drawable command, whose icon iconOf picks from the step's sky state for
 * the area's model.
 */
package app.calbevex.leading

import android.graphics.drawable.Drawable
import app.forecast2.DrawCommand
import app.forecast2.ForecastColumn
import app.windy.core.weather.model.WeatherModel
import app.windy.forecast.SkyState
import app.windy.resources.ResourceProvider
import b9.Forecast
import com.lansavel.marine.weather.R
import forecast.ForecastItem
import weather.layers.WeatherField
import weather.layers.WeatherFieldArea
import weather.layers.WeatherLayerFactory

/**
 * The leading cell of the clouds and precipitation row: the sky-state icon of each forecast step,
 * centred in its cell.
 */
class LeadingCellFactory(
    private val resourceManager: ResourceProvider,
) : WeatherLayerFactory {

    override suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        top: Int,
        columnWidth: Int
    ): WeatherFieldArea? {
        // No row when no step has a sky state for this model.
        if (forecast.items.values.none { it.weatherCondition[weatherModel] != null }) return null
        // The area runs from top down to top plus this dimension, e.g. top 120 with a 40 px
        // dimension ends at 160.
        val height = resourceManager.getDimension(R.dimen.calbevex_wind_direction_row_height).toInt()
        return WeatherFieldArea(top, columnWidth, top + height, weatherModel, WeatherField.CloudsAndPrate)
    }

    override suspend fun renderFrame(
        fieldArea: WeatherFieldArea,
        prevItem: ForecastItem,
        curItem: ForecastItem,
        nextItem: ForecastItem,
        index: Int
    ): ForecastColumn {
        // Only the current step is read. A step without a sky state for this model still yields a
        // column with the area's bounds, just with no commands.
        val state = curItem.weatherCondition[fieldArea.weatherModel]
        val commands = if (state == null) emptyList() else {
            val icon: Drawable = resourceManager.getDrawable(iconOf(state))
            val bounds = fieldArea.rect
            // Centre the icon in the cell
            val deltaX = (bounds.width() - icon.intrinsicWidth) / 2
            val deltaY = (bounds.height() - icon.intrinsicHeight) / 2
            // Insetting by half the spare space on each side leaves a box of the icon's size: a 48
            // px cell and a 32 px icon give 8, keeping 32. Odd spare space rounds down, and an
            // icon larger than the cell gives a negative delta that grows the bounds.
            bounds.inset(deltaX, deltaY)
            listOf(DrawCommand.DrawableCommand(icon, bounds, 0f))
        }
        return ForecastColumn(commands, fieldArea.left, fieldArea.top, fieldArea.right, fieldArea.bottom)
    }

    /**
     * The when has no else, so a new SkyState constant must be given an icon here before the code
     * compiles; day and night variants share one icon.
     */
    private fun iconOf(state: SkyState): Int = when (state) {
        SkyState.ClearSky, SkyState.ClearSkyNight -> R.drawable.ic_weather_cond_sun
        SkyState.PartlyCloudy, SkyState.PartlyCloudyNight -> R.drawable.ic_weather_cond_sun_cloud2
        SkyState.Cloudy -> R.drawable.ic_weather_cond_sun_cloud3
        SkyState.RainLight -> R.drawable.ic_weather_cond_rain1
        SkyState.RainModerate -> R.drawable.ic_weather_cond_rain2
        SkyState.RainStrong -> R.drawable.ic_weather_cond_rain3
        SkyState.ShowLight -> R.drawable.ic_weather_cond_snow1
        SkyState.SnowModerate -> R.drawable.ic_weather_cond_snow2
        SkyState.SnowStrong -> R.drawable.ic_weather_cond_snow3
        SkyState.RainSnowLight -> R.drawable.ic_weather_cond_rain_snow1
        SkyState.RainSnowStrong -> R.drawable.ic_weather_cond_rain_snow2
    }
}
