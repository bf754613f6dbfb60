/*
 * A TimeStamped entry with a selected flag; the parent receives the timestamp before the label.
 */
package app.locations

import app.timeline.TimeStamped

class FlaggedEntry(label: String, timestamp: Long, val selected: Boolean) :
    TimeStamped(timestamp, label)
