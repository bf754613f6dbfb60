package windy.event

import com.google.gson.annotations.SerializedName

/**
 * Represents an individual event encoded at a certain point in time
 */
data class WindyEvent(
    @SerializedName("name") private val name: String,
    @SerializedName("ts") private val timestamp: Long,
    @SerializedName("params") private val params: Map<String, String>?
)
