/*
 * A selected timestamp and whether the user chose it; the timestamp defaults to -100500.
 */
package forecast3

data class SelectedTimestamp constructor(
	val timestamp: Long = -100500,
	val isUserInteraction: Boolean = false,
)
