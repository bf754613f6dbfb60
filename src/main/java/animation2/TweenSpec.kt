/*
 * Describes a tween by its duration, delay and easing, which default to 300 ms, no delay and
 * linear easing. It turns itself into a vectorized tween for any converter.
 */
package animation2

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedTweenSpec

class TweenSpec<T>(
        val durationMillis: Int = DEFAULT_DURATION,
        val delayMillis: Int = DEFAULT_DELAY,
        val easing: Easing = LinearEasing
) : DurationBasedAnimationSpec<T> {

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>):
            VectorizedDurationBasedAnimationSpec<V> {
        // The converter is unused; only the three settings carry over.
        return VectorizedTweenSpec(durationMillis, delayMillis, easing)
    }

    override fun equals(other: Any?): Boolean {
        return other is TweenSpec<*> &&
                other.durationMillis == this.durationMillis &&
                other.delayMillis == this.delayMillis &&
                other.easing == this.easing
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, so equal specs hash equally; for
        // example the defaults give 31·(easing hash + 9300).
        return 31 * (easing.hashCode() + (31 * durationMillis)) + delayMillis
    }

    companion object {
        const val DEFAULT_DURATION = 300
        const val DEFAULT_DELAY = 0
    }
}
