package dateformat

/**
 * Lenient readers for the numbers and flags that spot metadata sends as text. Unreadable text
 * gives null (or false) instead of throwing.
 */
class DateFormatter {
    fun parseIntOrNull(s: String?): Int? {
        if (s.isNullOrEmpty()) return null
        // Drops everything from the first dot on, so "12.7" gives 12.
        return try { s.substringBefore(".").toInt() } catch (_: Exception) { null }
    }

    fun parseDoubleOrNull(s: String?): Double? {
        if (s.isNullOrEmpty()) return null
        return try { s.toDouble() } catch (_: Exception) { null }
    }

    // Only a case-insensitive "true" gives true.
    fun parseBooleanSafe(s: String?): Boolean = !s.isNullOrEmpty() && s.toBoolean()
}
