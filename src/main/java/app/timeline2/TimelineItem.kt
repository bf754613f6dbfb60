package app.timeline2

/**
 * In diffs, timestamp identifies non-cap items only; any start-cap matches any other start-cap.
 */
data class TimelineItem(
  val hour: String,        // the hour as a string
  val timestamp: Long,     // the timestamp of the item
  val isFake: Boolean,     // this is a fake piece of data
  val width: Int,          // the width of the item
  val isStartCap: Boolean  // is this a start-cap
)
