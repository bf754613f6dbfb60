/*
 * A map rectangle with float edges. Its west edge may exceed its east edge, which means the box
 * crosses the 180 meridian. contains and intersects both handle that crossing by splitting the
 * longitude range at ±180.
 */
package app.map.geo

data class WindyLatLngBounds(
    // West
    public val left: Float,
    // North
    public val top: Float,
    // East
    public val right: Float,
    // South
    public val bottom: Float,
) {

    /**
     * All-zero bounds, which isEmpty reports as empty.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    // Compass names of the same edges, as the map code reads them.
    val west: Float get() = left
    val north: Float get() = top
    val east: Float get() = right
    val south: Float get() = bottom

    fun contains(
        lat: Float,
        lng: Float,
    ): Boolean {
        // When left > right, the longitude range wraps. For example, with left 170 and right -170,
        // lng 175 is inside and lng 0 is outside, while latitude must still lie in bottom..top.
        if (left <= right) {
            return lat in bottom..top && lng in left..right
        } else if (left > right) {
            return lat in bottom..top && lng in left..180.0f ||
                lat in bottom..top && lng in -180.0f..right
        }
        return false
    }

    /**
     * True only when the box has both zero width and zero height.
     */
    fun isEmpty(): Boolean = left == right && top == bottom

    object BoundsIntersection {
        /**
         * Splits any range with left > right into its two halves at ±180 and recurses until
         * neither range wraps. For example, target 170..-170 against source 175..178 reduces to
         * 170..180 against 175..178, which overlaps.
         */
        @JvmStatic
        fun intersects(
            targetBoxLeft: Float,
            targetBoxRight: Float,
            sourceBoxLeft: Float,
            sourceBoxRight: Float,
        ): Boolean =
            when {
                // case1
                targetBoxLeft > targetBoxRight &&
                    sourceBoxLeft < sourceBoxRight -> {
                    // target wraps around 180: check both of its halves
                    intersects(targetBoxLeft, +180.0f, sourceBoxLeft, sourceBoxRight) ||
                        intersects(-180.0f, targetBoxRight, sourceBoxLeft, sourceBoxRight)
                }

                // case2
                sourceBoxLeft > sourceBoxRight &&
                    targetBoxLeft < targetBoxRight -> {
                    // source wraps around 180: check both of its halves
                    intersects(
                        targetBoxLeft,
                        targetBoxRight,
                        sourceBoxLeft,
                        +180.0f
                    ) || intersects(
                        targetBoxLeft,
                        targetBoxRight,
                        -180.0f,
                        sourceBoxRight
                    )
                }

                // case3
                sourceBoxLeft > sourceBoxRight &&
                    targetBoxLeft > targetBoxRight -> {
                    // both wrap around 180: check every pair of halves
                    intersects(targetBoxLeft, +180.0f, sourceBoxLeft, +180.0f) ||
                        intersects(targetBoxLeft, +180.0f, -180.0f, sourceBoxRight) ||
                        intersects(-180.0f, targetBoxRight, sourceBoxLeft, +180.0f) ||
                        intersects(-180.0f, targetBoxRight, -180.0f, sourceBoxRight)
                }

                // case4
                else -> {
                    // The comparisons are strict, so ranges that only touch, such as 0..10 and
                    // 10..20, do not count as intersecting.
                    targetBoxLeft < sourceBoxRight && sourceBoxLeft < targetBoxRight
                }
            }
    }
}
