package app.duration2

import java.util.regex.Pattern

/**
 * The years, months and days of an ISO-8601 period, with the parsing pieces ParsedDuration uses:
 * threetenbp's Period keeps its pattern, number parsing and constructor private.
 */
class IsoPeriod(val years: Int, val months: Int, val days: Int) {
    companion object {
        /**
         * Groups: 1 sign, 2 years, 3 months, 4 weeks, 5 days, e.g. "-P1Y2M3W4D".
         */
        val PATTERN: Pattern = Pattern.compile(
            "([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?",
            Pattern.CASE_INSENSITIVE
        )

        val ZERO = IsoPeriod(0, 0, 0)

        /**
         * A missing group is 0. Text beyond Int throws NumberFormatException; applying the sign
         * to Int.MIN_VALUE throws ArithmeticException.
         */
        fun parseNumber(sign: Int, str: String, parsed: String?): Int {
            if (parsed == null) return 0
            return Math.multiplyExact(parsed.toInt(), sign)
        }
    }
}
