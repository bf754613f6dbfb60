package app.windy.tide

/**
 * The smallest data piece of the tide forecast.
 *
 * @property timestamp of the forecast line
 * @property height of the tide
 * @property type of the forecast point (high / low)
 */
data class TidePoint (
    val timestamp: Long,
    val height: Float,
    val type: TideType
)
