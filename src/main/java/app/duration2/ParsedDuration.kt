/*
 * Parses an ISO-style period string of years, months, weeks and days, and turns it into a total
 * length. The init block matches the text, rejects input with no component and folds weeks into
 * days. It then builds an IsoPeriod and converts it to milliseconds using the estimated ChronoUnit
 * lengths, storing the result. getNanos passes that stored value through a NanoConverter.
 */
package app.duration2

import app.time.Duration
import app.duration2.IsoPeriod as Period
import app.duration2.PeriodParseException as DateTimeParseException
import org.threeten.bp.temporal.ChronoUnit
import util.NanoConverter

class ParsedDuration(str: String) : Duration {

    private val converter = NanoConverter()

    private val nanos: Long

    init {
        val matcher = Period.PATTERN.matcher(str)
        if (!matcher.matches()) {
            throw DateTimeParseException(str)
        }
        val sign = if (matcher.group(1) == "-") -1 else 1
        val yearParsed = matcher.group(2)
        val monthParsed = matcher.group(3)
        val weekParsed = matcher.group(4)
        val dayParsed = matcher.group(5)

        // A bare sign or prefix matches the pattern but has no component, so it is rejected here.
        if (yearParsed == null && monthParsed == null && weekParsed == null && dayParsed == null) {
            throw DateTimeParseException(str)
        }

        val parsed = try {
            val years: Int = Period.parseNumber(sign, str, yearParsed)
            val months: Int = Period.parseNumber(sign, str, monthParsed)
            val weekAsDays: Int = Period.parseNumber(sign, str, weekParsed)
            // Weeks become days with exact arithmetic, so "P1W2D" gives 9 days; an overflow raises
            // ArithmeticException, which the NumberFormatException handler does not wrap.
            val days: Int = Math.addExact(Period.parseNumber(sign, str, dayParsed), Math.multiplyExact(weekAsDays, 7))
            // Infix or binds tighter than ==, so the bitwise OR of the three values is compared
            // with zero, which holds only when all three are zero.
            if (years or months or days == 0) {
                Period.ZERO
            } else {
                Period(years, months, days)
            }
        } catch (ex: NumberFormatException) {
            throw DateTimeParseException(str).apply { initCause(ex) }
        }

        nanos = with(parsed) {
            // Uses the ChronoUnit estimates (a year is 365.2425 days, a month a twelfth of that),
            // so "P1W" gives 604800 seconds and stores 604800000.
            val y = ChronoUnit.YEARS.duration.multipliedBy(years.toLong())
            val mon = ChronoUnit.MONTHS.duration.multipliedBy(months.toLong())
            val d = ChronoUnit.DAYS.duration.multipliedBy(days.toLong())
            val sum = y + mon + d
            // Total length in milliseconds
            Math.addExact(Math.multiplyExact(1000L, sum.seconds), (sum.nano / 1_000_000).toLong())
        }
    }

    override fun getNanos(): Long {
        return converter.convert(nanos)
    }
}
