/*
 * Holds a screen rectangle whose text form lists its edges comma-separated.
 */
package map.geometry

data class ScreenBounds(
    val top: Float,
    val left: Float,
    val bottom: Float,
    val right: Float
) {
    /**
     * Order is bottom, right, top, left: top 0, left 0, bottom 10, right 20 gives
     * "10.0,20.0,0.0,0.0".
     */
    override fun toString(): String = "$bottom,$right,$top,$left"
}
