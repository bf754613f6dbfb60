package time

/**
 * The time module the app component is built with; it carries no state. Its companion holds the
 * timeline's slot arithmetic.
 */
class TimeUnits {
    companion object {
        private const val SLOT_SECONDS = 3600L

        /**
         * The hour slot of [value] (seconds) counted from [start], or -1 when [value] lies outside
         * start..end.
         */
        @JvmStatic
        fun rangeSlot(value: Long, start: Long, end: Long): Long =
            if (value < start || value > end) -1L else (value - start) / SLOT_SECONDS
    }
}
