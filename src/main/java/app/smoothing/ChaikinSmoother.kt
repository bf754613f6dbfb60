/*
 * Smooths a polyline by Chaikin corner cutting for any vector type that subclasses can scale and
 * add. smooth works on a copy of the input and replaces it after each pass. An open line keeps its
 * original end points, while a closed one repeats its first new point at the end.
 */
package app.smoothing

abstract class ChaikinSmoother<Vector>(list: ArrayList<Vector>, private val closed: Boolean) {

    protected var points: MutableList<Vector> = list.toMutableList()

    abstract fun scale(factor: Float, point: Vector): Vector

    abstract fun add(one: Vector, two: Vector): Vector

    /**
     * An open line of n points becomes 2(n-1)+2 points per pass and a closed one 2(n-1)+1. An
     * empty list fails on first(), and zero iterations return the copy untouched.
     */
    fun smooth(iterations: Int): List<Vector> {
        val startPoint = points.first() // Keep the first coordinate static
        val endPoint = points.last() // Keep the last coordinate static

        repeat(iterations) {
            val tmpPoints = mutableListOf<Vector>()
            if (!closed) tmpPoints.add(startPoint)
            points.forEachIndexed { idx, point ->
                if (idx + 1 == points.size) return@forEachIndexed
                val nextPoint = points[idx + 1] // Look ahead to find the next point
                // The two new points sit at one quarter and three quarters along each segment:
                // (0,0) to (4,0) gives (1,0) and (3,0).
                val lhsCoordinate = add(scale(0.75f, point), scale(0.25f, nextPoint))
                val rhsCoordinate = add(scale(0.25f, point), scale(0.75f, nextPoint))
                tmpPoints.add(lhsCoordinate)
                tmpPoints.add(rhsCoordinate)
            }
            if (closed) {
                tmpPoints.add(tmpPoints.first()) // Close!
            } else {
                tmpPoints.add(endPoint)
            }
            // The next pass cuts the corners of this refined list, so the point count roughly
            // doubles each time.
            points = tmpPoints
        }

        return points
    }
}
