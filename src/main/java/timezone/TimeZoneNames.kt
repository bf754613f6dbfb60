package timezone

import kotlin.math.roundToInt

/**
 * Time zone ids by index and the index for a position. The zones are the nautical ones, 15° of
 * longitude wide, as used at sea ("Etc/GMT+N" ids have the sign reversed: Etc/GMT+5 is UTC-5).
 */
object TimeZoneNames {

    /** Index 0 is UTC-12, 12 is UTC, 24 is UTC+12. */
    val zoneIds: List<String> = (-12..12).map { offset ->
        when {
            offset == 0 -> "Etc/GMT"
            offset < 0 -> "Etc/GMT+${-offset}"
            else -> "Etc/GMT-$offset"
        }
    }

    /** Index in [zoneIds] of the nautical zone holding the position; latitude is not needed. */
    @Suppress("UNUSED_PARAMETER")
    fun zoneIndex(latitude: Float, longitude: Float): Int =
        ((longitude / 15f).roundToInt() + 12).coerceIn(0, zoneIds.size - 1)
}
