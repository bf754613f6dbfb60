/*
 * Animation settings: a particle count fixed at 700 and a point scale.
 */
package vectorfield

data class MapAnimationSettings private constructor(
    val flightObjectCount: Int,
    val scale: Float,
) {
    constructor(scale: Float) : this(700, scale)
}
