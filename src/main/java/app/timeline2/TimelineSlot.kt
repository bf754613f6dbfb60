package app.timeline2

/**
 * One timeline entry flattened out of its day: the day's name, whether it opens the day, its
 * label, timestamp, and whether forecast data is available for it.
 */
data class TimelineSlot(
    val dayName: String,
    val isNewDay: Boolean,
    val label: String?,
    val timestamp: Long,
    val isAvailable: Boolean
)
