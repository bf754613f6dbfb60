/*
 * Animation options, defaulting to a 500 pause without user interaction.
 */
package forecast3

data class ForecastAnimationSettings (
	val pause: Long = 500,
	val addInternalHours: Boolean = true,
	val isUserInteraction: Boolean = false,
)
