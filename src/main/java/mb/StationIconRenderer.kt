/*
 * Turns a single station forecast into a bitmap, suspending while it draws.
 */
package mb

import android.graphics.Bitmap
import weather.station.WeatherStationForecast

interface StationIconRenderer {
    suspend fun renderIcon(forecast: WeatherStationForecast): Bitmap
}
