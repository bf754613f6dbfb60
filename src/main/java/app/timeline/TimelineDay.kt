/*
 * Names one timeline day and holds its time-stamped entries.
 */
package app.timeline

data class TimelineDay(val name: String, val entries: List<TimeStamped>)
