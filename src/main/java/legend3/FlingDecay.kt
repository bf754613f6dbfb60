package legend3

/**
 * LegendFlingBehavior feeds the per-frame position deltas of its decay animation here.
 */
interface FlingDecay {
    /**
     * Applies the given scroll delta.
     *
     * @return The part of the delta that was not consumed.
     */
    fun decelerate(velocity: Float): Float
}
