/*
 * Formats dates as a two-digit hour, so 15:00 gives "15" or "03" depending on the device's 24-hour
 * setting, which is read once at construction. One SimpleDateFormat is shared behind a lock.
 */
package app.datetime

import android.annotation.SuppressLint
import android.text.format.DateFormat
import app.locations.AppSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HourFormatter(settings: AppSettings) : LabelFormatter {
    private val lock = Object()

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat(if (DateFormat.is24HourFormat(settings.context)) "HH" else "hh").apply {
        calendar = Calendar.getInstance()
    }

    override fun format(date: Date): String {
        synchronized(lock) {
            return formatter.format(date)
        }
    }
}
