/*
 * Runs a decay animation for a fling and hands each frame's change in position to a FlingDecay. It
 * stops when a step is not taken and returns the velocity that is left over.
 */
package legend3

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import kotlin.math.abs

class LegendFlingBehavior(
    private val flingDecay: DecayAnimationSpec<Float>,
    private val decay: FlingDecay
) {
    suspend fun performFling(initialVelocity: Float): Float {
        // Velocities of 1 or less skip the animation and are returned whole, so the caller treats
        // them as unconsumed.
        if (abs(initialVelocity) > 1f) {
            var last = 0f
            var leftoverVelocity = initialVelocity
            AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
            ).animateDecay(flingDecay) {

                val delta = value - last
                val left = decay.decelerate(delta)
                last = value
                leftoverVelocity = velocity

                // Stop once the legend no longer takes the delta
                if (abs(left) > 0.5f) {
                    cancelAnimation()
                }
            }

            return leftoverVelocity
        }
        return initialVelocity
    }
}
