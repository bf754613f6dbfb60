/*
 * Holds one day of timeline items; DiffUtil keys a day by its timestamp.
 */
package app.timeline2

data class TimelineDay(
  val timstamp: Long,
  val dayName: String,
  val startsWithFake: Boolean,
  val items: List<TimelineItem>
)
