package app.geo

import kotlin.math.roundToInt

// A Grid that maps Lat/Lon position to numbered grid cells
class GeoCellGrid {
    // Size in degrees of cells
    val cellSizeLat: Float = 10f
    val cellSizeLon: Float = 10f

    // Number of cells in the grid
    val rowCount: Int = (180f / 10f).roundToInt()
    /**
     * This gives 18 rows by 36 columns, 648 cells, so cellIndex spans 0..647.
     */
    val columnCount: Int = (360f / 10f).roundToInt()

    /**
     * Get the cell for a given lat/lon
     */
    fun cellAt(latFloat: Double, lonFloat: Double): GeoCellIndex {
        // Rounds to the nearest row, not down: lat 4 gives row 9 and lat 6 gives row 10. Lat 90
        // gives 18, clamped to 17.
        val nRow = ((latFloat - -90f) / cellSizeLat).roundToInt().coerceIn(0, rowCount - 1)
        // Lon 180 gives 36, clamped to 35; out-of-range input is clamped, never rejected.
        val nCol = ((lonFloat - -180f) / cellSizeLon).roundToInt().coerceIn(0, columnCount - 1)

        return GeoCellIndex(nRow, nCol, columnCount)
    }

    /**
     * Get list of cells within bounds defined by corners in degrees.
     *
     * Handles over dateline (bottomLon > topLon) as a special case.
     */
    fun cellsInBounds(bottomLon: Float, bottomLat: Float, topLon: Float, topLat: Float): LinkedHashSet<GeoCellIndex> {
        // The set keeps insertion order and drops cells added twice, such as cells shared by both
        // dateline halves.
        val list = LinkedHashSet<GeoCellIndex>()

        if (bottomLon > topLon) {
            // Split bounds straddling the date line into two bounds and recursively combine the results.
            list.addAll(cellsInBounds(bottomLon, bottomLat, 180f, topLat))
            list.addAll(cellsInBounds(-180f, bottomLat, topLon, topLat))
        } else {

            val bottomLeft = cellAt(bottomLat.toDouble(), bottomLon.toDouble())
            val topRight = cellAt(topLat.toDouble(), topLon.toDouble())
            var row = bottomLeft.row

            while (row <= topRight.row) {
                var col = bottomLeft.column

                while (col <= topRight.column) {
                    list.add(GeoCellIndex(row, col, columnCount))

                    if (col == topRight.column) {
                        break
                    }

                    col += 1
                }

                if (row == topRight.row) {
                    break
                }

                row += 1
            }
        }
        return list
    }
}
