package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wind values and timestamp are required; pressure, temperature and humidity may be null.
 */
@Keep
data class WeatherStationEntry(
    @b_2("wind_avg") val windSpeedAvg: Float,
    @b_2("wind_min") val windSpeedMin: Float,
    @b_2("wind_max") val windSpeedMax: Float,
    @b_2("wind_direction") val windDirection: Float,
    @b_2("pressure") val pressure: Float?,
    @b_2("temperature") val temperature: Float?,
    @b_2("humidity") val humidity: Float?,
    @b_2("timestamp") val timestamp: Long
)
