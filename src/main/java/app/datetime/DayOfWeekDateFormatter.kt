/*
 * Formats dates as the full weekday name followed by day.month. Every call goes through one
 * SimpleDateFormat held behind a lock, because that class keeps mutable state.
 */
package app.datetime

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DayOfWeekDateFormatter : LabelFormatter {
    private val lock = Object()

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("EEEE, dd.MM").apply {
        calendar = Calendar.getInstance()
    }

    override fun format(date: Date): String {
        synchronized(lock) {
            return formatter.format(date)
        }
    }
}
