/*
 * Renders a Date as two-digit day, full localized month name, comma and year using android.icu
 * SimpleDateFormat.
 */
package app.windy.format

import sport.Digestible
import android.icu.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IcuDateFormatter(locale: Locale) : Digestible(locale) {
    private val simpleDateFormat = SimpleDateFormat("dd MMMM, yyyy", locale)
    override fun formatDate(date: Date): String = simpleDateFormat.format(date)
}
