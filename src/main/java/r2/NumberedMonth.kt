package r2

import spotattributes.Month

/**
 * A month with the number its source gave it: sport seasons number by ordinal (January is 0),
 * ski resort seasons from 1.
 */
data class NumberedMonth(
    val number: Int,
    val month: Month
)
