/*
 * Base for timeline items carrying a Long timestamp and an optional label.
 */
package app.timeline

open class TimeStamped(val timestamp: Long, val label: String?)
