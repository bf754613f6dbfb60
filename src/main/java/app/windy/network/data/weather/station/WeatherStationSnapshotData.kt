package app.windy.network.data.weather.station

import androidx.annotation.Keep
import app.windy.network.data.weather.model.BestWeatherModelData
import com.google.gson.annotations.SerializedName as b_2

/**
 * Latest entry is always present; bestWeatherModel may be null, so check first.
 */
@Keep
data class WeatherStationSnapshotData(
    @b_2("latest_data") val data: WeatherStationEntry,
    @b_2("best_weather_model") val bestWeatherModel: BestWeatherModelData?
)
