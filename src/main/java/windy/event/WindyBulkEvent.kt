package windy.event

import com.google.gson.annotations.SerializedName

/**
 * Represents a list of individual events
 */
data class WindyBulkEvent(
    @SerializedName("events") val events: List<WindyEvent>
) {
  
  /**
   * Read from events each time, so it always matches the list.
   */
  val eventCount: Int get() = events.size
  val isEmpty: Boolean get() = events.isEmpty()
  
}
