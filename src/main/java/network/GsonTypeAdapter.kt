/*
 * Gson serializer whose payload class is chosen by the integer type; the TypeToken is cast to T
 * unchecked, so T must match that class.
 */
package network

import app.windy.network.data.cluster.marina.MarinaClusters
import app.windy.network.data.forecast.PointForecast
import com.google.gson.Gson
import fronts.CacheFronts
import com.google.gson.reflect.TypeToken
import codec.GsonSerializer

@Suppress("UNCHECKED_CAST")
class GsonTypeAdapter<T : Any>(
    gson: Gson,
    type: Int
) : GsonSerializer<T>(gson, when(type) {
    // type selects which payload class is (de)serialized
    1 -> TypeToken.get(CacheFronts::class.java)
    /**
     * 2 picks MarinaClusters; any other value, including 0 or negatives, falls back to
     * PointForecast.
     */
    2 -> TypeToken.get(MarinaClusters::class.java)
    else -> TypeToken.get(PointForecast::class.java)
} as TypeToken<out T>)
