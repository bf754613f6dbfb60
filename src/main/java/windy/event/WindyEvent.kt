package windy.event

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents an individual event encoded at a certain point in time
 */
data class WindyEvent(
    @b_2("name") private val name: String,
    @b_2("ts") private val timestamp: Long,
    @b_2("params") private val params: Map<String, String>?
)
