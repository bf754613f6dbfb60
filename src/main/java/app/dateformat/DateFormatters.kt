/*
 * Holds 12-hour, 24-hour and weekday-with-date formatters that all use one shared Calendar, so
 * setting the calendar through one affects the others.
 */
package app.dateformat

import app.locations.AppSettings
import java.text.SimpleDateFormat
import java.util.Calendar

class DateFormatters(val settings: AppSettings) {
    val calendar: Calendar = Calendar.getInstance()
    val hourFormat = SimpleDateFormat("hh:00 a").apply { setCalendar(calendar) }
    val hour24Format = SimpleDateFormat("HH:00").apply { setCalendar(calendar) }
    val dayFormat = SimpleDateFormat("EEEE, dd.MM").apply { setCalendar(calendar) }
}
