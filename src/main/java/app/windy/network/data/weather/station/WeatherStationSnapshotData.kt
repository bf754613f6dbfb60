/*
 * Gson-mapped snapshot that pairs the latest station entry with an optional best weather model.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import app.windy.network.data.weather.model.BestWeatherModelData
import com.google.gson.annotations.SerializedName

/**
 * bestWeatherModel is nullable, so a missing "best_weather_model" key leaves it null.
 */
@Keep
data class WeatherStationSnapshotData(
    @SerializedName("latest_data") val data: WeatherStationEntry,
    @SerializedName("best_weather_model") val bestWeatherModel: BestWeatherModelData?
)
