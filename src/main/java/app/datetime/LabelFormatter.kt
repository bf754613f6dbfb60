package app.datetime

import java.util.Date

/**
 * Formats a time for a chart or timeline label.
 */
interface LabelFormatter {
    fun format(date: Date): String

    fun formatMillis(millis: Long): String = format(Date(millis))
}
