package network

import app.windy.network.data.cluster.marina.MarinaClusters
import app.windy.network.data.forecast.PointForecast
import com.google.gson.Gson
import fronts.CacheFronts
import reflection.TypeToken
import codec.GsonSerializer

/**
 * 1 maps to CacheFronts, 2 to MarinaClusters; any other value falls back to PointForecast.
 */
class GsonTypeAdapter(
    gson: Gson,
    type: Int
) : GsonSerializer<Any>(gson, when(type) {
    // type selects which payload class is (de)serialized
    1 -> TypeToken(CacheFronts::class.java)
    2 -> TypeToken(MarinaClusters::class.java)
    else -> TypeToken(PointForecast::class.java)
})
