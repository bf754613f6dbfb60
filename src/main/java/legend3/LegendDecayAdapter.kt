/*
 * Passes fling steps to LegendState.scrollBy, returning the pixels it could not take.
 */
package legend3

class LegendDecayAdapter(
    private val state: LegendState
) : FlingDecay {

    override fun decelerate(velocity: Float): Float {
        return state.scrollBy(velocity)
    }
}
