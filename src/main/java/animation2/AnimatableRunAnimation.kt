/*
 * Drives an Animation frame by frame on an Animatable, clamping each frame and ending early at a
 * bound. It first sets the velocity, target and running flag. It then builds a separate
 * AnimationState that collects the frames, and reports BoundReached or Finished in the
 * AnimationResult. Both the normal path and the cancelled path clear the velocity, the frame time
 * and the running flag.
 */
package animation2

import converters.GeoConverter
import java.util.concurrent.CancellationException

/**
 * Runs [animation] on this animatable starting from [initialVelocity]. Each frame's value is
 * clamped to the animatable's bounds; once clamping changes a value the animation is cancelled.
 */
internal suspend fun <T, V : AnimationVector> Animatable<T, V>.runAnimation(
        initialVelocity: T,
        animation: Animation<T, V>,
        startTimeNanos: Long,
        onFrame: ((Animatable<T, V>)->Unit)? = null
    ): AnimationResult<T, V> {
    try {
        internalState.velocityVector = typeConverter.convertToVector(initialVelocity)
        targetValueState.value = animation.targetValue
        isRunningState.value = true
        // endState starts from the current internal value and frame time, and it is the state
        // handed back in the result.
        val endState = AnimationState(
                typeConverter = internalState.typeConverter,
                initialValue = internalState.value,
                initialVelocityVector = GeoConverter.copy(internalState.velocityVector),
                lastFrameTimeNanos = internalState.lastFrameTimeNanos,
                finishedTimeNanos = Long.MIN_VALUE,
                isRunning = internalState.isRunning
        )
        var anim = false
        animateWithFrames(endState, animation, startTimeNanos) {

            updateState(internalState)
            // Quantize the value if the value type is of discrete type (e.g. IntOffset, Dp)
            val newValue = this@runAnimation.toValue(this.value)
            val hasReachedBounds = newValue != this.value

            // Both states get the clamped value before onFrame runs, so the callback sees the
            // bound; only then is the animation stopped and the flag set.
            if (hasReachedBounds) {
                internalState.value = newValue
                endState.value = newValue
                onFrame?.invoke(this@runAnimation)
                this.isRunning = false
                this.onCancel()
                anim = true
            } else {
                onFrame?.invoke(this@runAnimation)
            }
        }
        val endReason = if (anim) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        internalState.apply {
            velocityVector.reset()
            lastFrameTimeNanos = Long.MIN_VALUE
            isRunningState.value = false
        }
        return AnimationResult(endState, endReason)
    } catch (e: CancellationException) {
        // Cancellation resets the same fields and is rethrown, so the calling coroutine still sees
        // that it was cancelled.
        internalState.apply {
            velocityVector.reset()
            lastFrameTimeNanos = Long.MIN_VALUE
            isRunningState.value = false
        }
        throw e
    }
}
