/*
 * Renders a Date as two-digit day, full localized month name, comma and year through
 * java.text.SimpleDateFormat built once per instance.
 */
package app.windy.format

import sport.Digestible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JavaDateFormatter(locale: Locale) : Digestible(locale) {
    private val simpleDateFormat = SimpleDateFormat("dd MMMM, yyyy", locale)
    override fun formatDate(date: Date): String = simpleDateFormat.format(date)
}
