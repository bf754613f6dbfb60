package app.windy.places

import app.autocomplete.WindyAddress
import app.windy.network.data.cluster.weather.station.WeatherStationClusters
import codec.GsonSerializer
import com.google.gson.Gson
import typetoken.ClassToken

/**
 * Gson serializer for weather station clusters when [cacheTag] is 1,
 * otherwise for [WindyAddress]
 */
class WeatherStationClusterAdapter(
    gson: Gson,
    cacheTag: Int
) : GsonSerializer<Any>(
    gson,
    if (cacheTag != 1)
        ClassToken(WindyAddress::class.java)
    else
        ClassToken(WeatherStationClusters::class.java)
)
