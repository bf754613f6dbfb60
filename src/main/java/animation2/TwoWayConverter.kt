package animation2

import androidx.compose.animation.core.AnimationVector

/** Converts between a value of type [T] and its animation vector [V]. */
interface TwoWayConverter<T, V : AnimationVector> {
    /** Produces a new [T] that represents the vector value. */
    public val convertFromVector: (vector: V) -> T

    /** Produces a new [V] that represents the [T] value. */
    public val convertToVector: (value: T) -> V
}
