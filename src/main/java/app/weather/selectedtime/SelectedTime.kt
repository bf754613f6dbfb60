/*
 * Holds a time string and a date string, compared by value.
 */
package app.weather.selectedtime

data class SelectedTime(val time: String, val date: String)
