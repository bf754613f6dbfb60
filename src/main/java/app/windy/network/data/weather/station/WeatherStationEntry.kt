/*
 * Gson-mapped weather station reading: wind average, minimum, maximum and direction as floats,
 * optional pressure, temperature and humidity, and a long timestamp.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationEntry(
    @SerializedName("wind_avg") val windSpeedAvg: Float,
    @SerializedName("wind_min") val windSpeedMin: Float,
    @SerializedName("wind_max") val windSpeedMax: Float,
    @SerializedName("wind_direction") val windDirection: Float,
    @SerializedName("pressure") val pressure: Float?,
    @SerializedName("temperature") val temperature: Float?,
    @SerializedName("humidity") val humidity: Float?,
    @SerializedName("timestamp") val timestamp: Long
)
