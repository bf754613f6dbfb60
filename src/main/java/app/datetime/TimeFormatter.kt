/*
 * Formats dates as hour and minutes, so 15:05 gives "15:05" or "03:05 PM" depending on the
 * device's 24-hour setting, which is read once when the formatter is built.
 */
package app.datetime

import android.annotation.SuppressLint
import android.text.format.DateFormat
import app.locations.AppSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimeFormatter(settings: AppSettings) : LabelFormatter {
    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat(if (DateFormat.is24HourFormat(settings.context)) "HH:mm" else "hh:mm a").apply {
        calendar = Calendar.getInstance()
    }

    override fun format(date: Date): String {
        return formatter.format(date)
    }
}
