/*
 * Stores one tide reading: timestamp and height as given, numeratorTotal as index, and
 * numeratorCurrent divided by denominatorTotal as a float ratio.
 */
package tide

class TideSample(
    timestamp: Long,
    numeratorCurrent: Int,
    numeratorTotal: Int,
    height: Float,
    denominatorTotal: Long
) {

    val timestamp: Long = timestamp

    val index: Int = numeratorTotal

    val ratio: Float = (numeratorCurrent.toFloat() / denominatorTotal.toFloat())


    val height: Float = height
}
