/*
 * Contract for building weather rows. createFieldArea places a field at a vertical offset for a
 * forecast and model. renderFrame then draws one column from the previous, current and next
 * forecast items at an index.
 */
package weather.layers

import app.forecast2.ForecastColumn
import app.windy.core.weather.model.WeatherModel
import b9.Forecast
import forecast.ForecastItem

interface WeatherLayerFactory {
    /**
     * A null result means no area is made for this forecast and model.
     */
    suspend fun createFieldArea(
        forecast: Forecast,
        weatherModel: WeatherModel,
        top: Int,
        columnWidth: Int
    ): WeatherFieldArea?

    suspend fun renderFrame(
        fieldArea: WeatherFieldArea,
        prevItem: ForecastItem,
        curItem: ForecastItem,
        nextItem: ForecastItem,
        index: Int
    ): ForecastColumn
}
