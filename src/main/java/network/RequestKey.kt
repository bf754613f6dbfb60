package network

import sport.Digestible

class RequestKey(
    x: Double,
    y: Double,
    models: String?,
    source: String?,
    period: String?,
    fromTime: Long?,
    toTime: Long?,
    step: Long?,
    suffix: String?
) : Digestible() {
    /**
     * Coordinates are comma-separated and other parts join without separators, e.g. x=1.5, y=2.0 gives "1.5,2.0"; a null time matches 0.
     */
    val key: String = "$x,$y" +
            models +
            source.orEmpty() +
            period +
            (fromTime ?: 0) +
            (toTime ?: 0) +
            (step ?: 0) +
            suffix.orEmpty()

    override fun getText(): String = key
}
