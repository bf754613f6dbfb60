package app.geo

/**
 * Helper class to hold the row + col of a cell in a [GeoCellGrid], and provide a
 * cell index value typically suitable for mapping to a array index.
 */
class GeoCellIndex(val row: Int, val column: Int, columnCount: Int) {
    // Index that maps to arrays nicely when row-major format is desired.
    val cellIndex = row * columnCount + column

    /**
     * Equal when cellIndex matches; for example, row 2, column 5 with 36 columns gives 77.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as GeoCellIndex

        return cellIndex == other.cellIndex
    }

    /**
     * Returning cellIndex keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return cellIndex
    }
}
