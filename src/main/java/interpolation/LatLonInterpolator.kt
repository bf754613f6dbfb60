/*
 * Turns a pixel (x, y) into latitude and longitude, interpolating latitude in a ten-entry lats
 * table and spreading longitude linearly from west to east; results go into latLon.
 */
package interpolation

import android.graphics.Point
import kotlin.math.ceil
import kotlin.math.floor

class LatLonInterpolator {

    val size = Point()

    var west = 0.0

    var east = 0.0

    var latStep = 0.0

    var height = 0

    var width = 0

    val lats = DoubleArray(10)

    fun interpolate(x: Int, y: Int, latLon: DoubleArray) {
        if (width == 0 || height == 0) return
        // Unwraps the eastern bound when the area crosses the antimeridian
        if (east < west) {
            east += 360.0
        }

        val latFraction = y / latStep

        // Example: latStep 100 and y 250 give rows 2 and 3 and sub-fraction 0.5, halfway between
        // lats[2] and lats[3].
        var row1 = floor(latFraction).toInt()
        var row2 = ceil(latFraction).toInt()
        row1 = if (0 > row1) 0 else row1
        row2 = if (0 > row2) 0 else row2
        row1 = if (9 <= row1) 9 else row1
        row2 = if (9 <= row2) 9 else row2

        val lat = if (row1 == row2) {
            lats[row2]
        } else {
            val headLat = lats[row1]
            val tailLat = lats[row2]
            val subFraction = (y - row1 * latStep) / latStep
            headLat + subFraction * (tailLat - headLat)
        }

        // Example: west 170, east -170 unwrapped to 190, x at three quarters of width gives 185,
        // folded below to -175.
        var lon = west + x.toDouble() / width * (east - west)
        lon = if (lon > 180.0) lon - 360 else lon
        lon = if (lon < -180.0) lon + 360 else lon
        latLon[0] = lat
        latLon[1] = lon
    }
}
