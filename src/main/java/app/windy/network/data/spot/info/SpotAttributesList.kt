package app.windy.network.data.spot.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The list sits under the "attributes" key and has no default, so it must always be given.
 */
@Keep
data class SpotAttributesList(
    @b_2("attributes") val attributes: List<SpotAttributes>,
)
