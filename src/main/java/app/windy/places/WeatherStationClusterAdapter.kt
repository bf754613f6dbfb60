package app.windy.places

import app.autocomplete.WindyAddress
import app.windy.network.data.cluster.weather.station.WeatherStationClusters
import codec.GsonSerializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson serializer for weather station clusters when [cacheTag] is 1,
 * otherwise for [WindyAddress]
 */
@Suppress("UNCHECKED_CAST")
class WeatherStationClusterAdapter<T : Any>(
    gson: Gson,
    cacheTag: Int
) : GsonSerializer<T>(
    gson,
    (if (cacheTag != 1)
        TypeToken.get(WindyAddress::class.java)
    else
        TypeToken.get(WeatherStationClusters::class.java)) as TypeToken<out T>
)
