package app.timeline2

/**
 * As a data class, equality and copy cover all five fields, including timestamp.
 */
data class TmpTimelineData(
  val date: String,     // the day of this entry
  val isNewDay: Boolean,   // this is the first piece of data for the day
  val hour: String,        // the hour as a string
  val timestamp: Long,     // the timestamp of the entry
  val isReal: Boolean      // whether or not this is real data
)
