package util

/**
 * Beaufort scale rows for SpeedUnit's interpolation: [force at the row's lower bound, lower bound
 * of the next force in m/s, forces per m/s within the row]. Row i covers table[i - 1][1] until
 * table[i][1]; row 0 has threshold 0, so every speed passes it.
 */
object BeaufortTable {
    private val thresholds = doubleArrayOf(
        0.0, 0.5, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7, 37.0
    )

    val table: Array<DoubleArray> = Array(thresholds.size) { i ->
        if (i == 0) doubleArrayOf(0.0, 0.0, 0.0)
        else doubleArrayOf((i - 1).toDouble(), thresholds[i], 1.0 / (thresholds[i] - thresholds[i - 1]))
    }
}
