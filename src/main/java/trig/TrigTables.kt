/*
 * Precomputes float sine and cosine for every hundredth of a degree over one full turn, 36000
 * entries, so index i holds the values at i / 100 degrees.
 */
package trig

import kotlin.math.cos
import kotlin.math.sin

internal object TrigTables {

	// 1 / 100 of a degree per table item
	const val DEGS_PER_ITEM = 0.01
	const val ITEMS_COUNT = (360 / DEGS_PER_ITEM).toInt()

	val sinTable = FloatArray(ITEMS_COUNT)
	val cosTable = FloatArray(ITEMS_COUNT)

	init {
		for (i in 0 until ITEMS_COUNT) {
			val angle = Math.toRadians(i * DEGS_PER_ITEM)
			sinTable[i] = sin(angle).toFloat()
			cosTable[i] = cos(angle).toFloat()
		}
	}
}
