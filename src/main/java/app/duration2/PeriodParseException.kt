package app.duration2

import org.threeten.bp.format.DateTimeParseException

/**
 * Thrown when text is not an ISO-8601 period.
 */
class PeriodParseException(text: String) :
    DateTimeParseException("Text cannot be parsed to a Period: $text", text, 0)
