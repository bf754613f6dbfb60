package animation2

/**
 * How a camera change reaches the map: MOVE jumps, ANIMATE animates.
 */
enum class PeriodType {
    MOVE,
    ANIMATE,
}
