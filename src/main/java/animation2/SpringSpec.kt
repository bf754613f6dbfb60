/*
 * Computes a spring's settling time, and its value and velocity at a given play time, for float
 * animations. The constructor checks the damping ratio and stiffness and stores both in one
 * SpringState, whose naturalFreq holds the square root of the stiffness. getDurationNanos works
 * from those stored values: it finds the spring's characteristic roots, scales displacement and
 * velocity by visibilityThreshold, and solves for the time the motion stays within one threshold
 * of the target. The value and velocity methods set the target on the shared SpringState and
 * decode one packed Long from updateValues.
 */
package animation2

import units.TimeUnits
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Spring-based float animation spec.
 *
 * @param dampingRatio damping ratio of the spring; must be non-negative.
 * @param stiffness stiffness of the spring.
 * @param visibilityThreshold distance to the target below which the spring counts as settled.
 */
class SpringSpec(dampingRatio: Float = DAMPING_RATIO_NO_BOUNCY,
                 stiffness: Float = DEFAULT_SPRING_STIFFNESS,
                 val visibilityThreshold: Float = DEFAULT_FLOAT_VISIBILITY_THRESHOLD
) : FloatAnimationSpec {

    /**
     * Runs before springState is created, since initializers run in declaration order, so a
     * negative ratio fails before any state exists.
     */
    init {
        if (dampingRatio < 0) {
            throw IllegalArgumentException("Damping ratio must be non-negative")
        }
    }

    /**
     * The single spring model behind every method; the value and velocity calls overwrite its
     * finalPosition, so all calls share and change this state.
     */
    private val springState = SpringState()
    init {
        with (springState) {
            this.dampingRatio = dampingRatio
            isInitialized = false
        }

        // The check looks at the spring's current stiffness, before the new one is applied.
        val naturalFreq = springState.naturalFreq
        if ((naturalFreq * naturalFreq).toFloat() <= 0f) {
            throw java.lang.IllegalArgumentException("Spring stiffness constant must be positive.")
        }
        with(springState) {
            this.naturalFreq = sqrt(stiffness.toDouble())
            isInitialized = false
        }
    }

    /**
     * Inputs are divided by visibilityThreshold so the settle band becomes plus or minus 1; for
     * example a displacement of 0.5 with the default threshold 0.01 becomes 50.
     */
    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val naturalFreq = springState.naturalFreq
        val stiffness = (naturalFreq * naturalFreq).toFloat().toDouble()
        val clampedDampingRatio = springState.dampingRatio.toDouble()
        var normalizedInitialVelocity = (initialVelocity / visibilityThreshold).toDouble()
        val normalizedInitialDisplacement = ((initialValue - targetValue) / visibilityThreshold).toDouble()

        // Roots of r^2 + dampingCoefficient * r + stiffness = 0.
        val dampingCoefficient = clampedDampingRatio * 2.0 * sqrt(stiffness)
        val partialRoot = -dampingCoefficient
        // With ratio 1 and stiffness 1500, dampingCoefficient is about 77.46 and the discriminant
        // is 6000 minus 6000, which is 0, so both roots are about -38.73 and the critical branch
        // runs.
        val discriminant = dampingCoefficient * dampingCoefficient - stiffness * 4.0
        val firstRoot = TimeUnits.complexSqrt(discriminant)
        firstRoot.real = (firstRoot.real + partialRoot) / 2.0
        firstRoot.imaginary /= 2.0
        // The second root uses the negated square root, so a negative discriminant gives a
        // conjugate pair and a positive one gives two distinct real roots.
        val secondRoot = TimeUnits.complexSqrt(discriminant)
        secondRoot.real = (-secondRoot.real + partialRoot) / 2.0
        secondRoot.imaginary = -secondRoot.imaginary / 2.0

        // The Newton steps below solve x(t) = -delta, so flipping the sign of delta switches
        // between the crossing at +1 and the crossing at -1.
        var delta = 1.0
        val durationMillis: Long
        if (normalizedInitialDisplacement == 0.0 && normalizedInitialVelocity == 0.0) {
            durationMillis = 0L // The spring is already settled at rest.
        } else {
            // A negative displacement is mirrored to positive by negating the velocity too, so the
            // later cases only handle motion that starts above the target.
            if (normalizedInitialDisplacement < 0.0) {
                normalizedInitialVelocity = -normalizedInitialVelocity
            }
            val displacement = abs(normalizedInitialDisplacement)
            var criticalDuration: Double

            if (clampedDampingRatio > 1.0) { // Over-damping case
                val r1 = firstRoot.real
                val r2 = secondRoot.real
                val rootDiff = r1 - r2
                // Fits x(t) = c1·e^(r1 t) + c2·e^(r2 t) to x(0) = displacement and x'(0) =
                // velocity.
                val c2 = (r1 * displacement - normalizedInitialVelocity) / rootDiff
                val c1 = displacement - c2

                // Time each exponential term alone needs to fall to delta; a term that is not
                // finite (for example c1 = 0) is skipped, and otherwise the later of the two times
                // is kept.
                criticalDuration = ln(abs(delta / c1)) / r1
                val t2 = ln(abs(delta / c2)) / r2
                if (!criticalDuration.isFinite()) {
                    criticalDuration = t2
                } else if (t2.isFinite()) {
                    criticalDuration = max(criticalDuration, t2)
                }

                // If velocity changes sign before the value settles, start from the peak instead.
                val c1r1 = c1 * r1
                // Time at which the velocity c1·r1·e^(r1 t) + c2·r2·e^(r2 t) is zero, that is,
                // where the motion turns.
                val inflectionTime = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
                // No turn after time zero means the motion approaches from above, so the +1
                // crossing is sought.
                if (inflectionTime.isNaN() || inflectionTime <= 0.0) {
                    delta = -delta
                } else if (inflectionTime > 0.0 &&
                        -(exp(inflectionTime * r2) * c2 + exp(r1 * inflectionTime) * c1) < delta) {
                    // The turn stays above -1, so the settle point is the +1 crossing; when c2 > 0
                    // and c1 < 0, Newton starts from time zero.
                    if (c2 > 0.0 && c1 < 0.0) {
                        criticalDuration = 0.0
                    }
                    delta = -delta
                } else {
                    // The overshoot passes -1, so Newton starts at the inflection point, where
                    // c1·r1²·e^(r1 t) + c2·r2²·e^(r2 t) is zero.
                    criticalDuration = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                }

                // Refine with Newton's method unless the estimate is already close enough.
                if (!(abs(exp(criticalDuration * r2) * c2 + exp(r1 * criticalDuration) * c1 + delta) < 0.0001)) {
                    // Runs at most MaxFixedIterations steps and stops once successive estimates
                    // differ by less than TimeEstimateMaxDelta seconds.
                    var iterations = 0
                    var estimationDelta = Double.MAX_VALUE
                    while (estimationDelta > TimeEstimateMaxDelta && iterations < MaxFixedIterations) {
                        ++iterations
                        val valueDelta = exp(criticalDuration * r2) * c2 + exp(r1 * criticalDuration) * c1 + delta
                        // Derivative of x(t), used as the Newton denominator.
                        val velocityDelta = exp(criticalDuration * r2) * (c2 * r2) + exp(r1 * criticalDuration) * c1r1
                        val correctApproximation = criticalDuration - valueDelta / velocityDelta
                        estimationDelta = abs(criticalDuration - correctApproximation)
                        criticalDuration = correctApproximation
                    }
                }
            } else if (clampedDampingRatio < 1.0) { // Under-damping case
                val r = firstRoot.real
                // For roots r ± iω, with ω taken from firstRoot.imaginary, c2 follows from x'(0) =
                // r·displacement + ω·c2.
                val c2 = (normalizedInitialVelocity - r * displacement) / firstRoot.imaginary
                // Time at which the envelope sqrt(c1² + c2²)·e^(rt) falls to delta; no Newton
                // refinement follows in this case.
                criticalDuration = ln(delta / sqrt(c2 * c2 + displacement * displacement)) / r
            } else { // Critical damping case
                val r = firstRoot.real
                // Models x(t) = (displacement + c2·t)·e^(rt), which gives x'(0) = c2 +
                // r·displacement.
                val c1r = r * displacement
                val c2 = normalizedInitialVelocity - c1r

                criticalDuration = ln(abs(delta / displacement)) / r
                // Fixed-point form of c2·t·e^(rt) = delta, written for log1 = r·t as log1 =
                // ln(delta/c2) - ln(log1/r).
                val logBase = ln(abs(delta / c2))
                var log1 = logBase
                // Six fixed-point iterations for the time the c2 term settles.
                for (i in 0 until 6) {
                    log1 = logBase - ln(abs(log1 / r))
                }
                val t1 = log1 / r
                if (!criticalDuration.isFinite()) {
                    criticalDuration = t1
                } else if (t1.isFinite()) {
                    criticalDuration = max(criticalDuration, t1)
                }

                // If velocity changes sign before the value settles, start from the peak instead.
                val t2 = -(c1r + c2) / (r * c2)
                // t2 solves e^(rt)·(c2 + r·(displacement + c2·t)) = 0; a NaN or non-positive t2
                // means there is no turn, so the +1 crossing is sought.
                if (t2.isNaN() || t2 <= 0.0) {
                    delta = -delta
                } else if (t2 > 0.0 &&
                        -(exp(r * t2) * (t2 * c2) + exp(r * t2) * displacement) < delta) {
                    if (c2 < 0.0 && displacement > 0.0) {
                        criticalDuration = 0.0
                    }
                    delta = -delta
                } else {
                    // Starts at the inflection point, where r²·(displacement + c2·t) + 2·r·c2 is
                    // zero.
                    criticalDuration = -(2.0 / r) - displacement / c2
                }

                // Refine with Newton's method.
                var iterations = 0
                var estimationDelta = Double.MAX_VALUE
                while (estimationDelta > TimeEstimateMaxDelta && iterations < MaxFixedIterations) {
                    ++iterations
                    // Unlike the over-damped branch, Newton always runs here, even when the
                    // starting estimate is already close.
                    val valueDelta = exp(criticalDuration * r) * (c2 * criticalDuration + displacement) + delta
                    val rt = criticalDuration * r
                    val velocityDelta = exp(rt) * ((1 + rt) * c2 + c1r)
                    val correctApproximation = criticalDuration - valueDelta / velocityDelta
                    estimationDelta = abs(criticalDuration - correctApproximation)
                    criticalDuration = correctApproximation
                }
            }
            // criticalDuration is in seconds.
            durationMillis = (criticalDuration * 1000.0).toLong()
        }
        // Seconds were truncated to whole milliseconds, so the result is a multiple of
        // MillisToNanos; for example 0.2345 s gives 234 ms and 234,000,000 ns.
        return durationMillis * MillisToNanos
    }

    override fun getValueFromNanos(initialValue: Float, targetValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        // The target is set on the shared state before each evaluation; updateValues gets whole
        // milliseconds, so any sub-millisecond play time is dropped.
        springState.finalPosition = targetValue
        // The packed result holds the value's float bits in its low 32 bits, which the mask
        // extracts.
        return Float.fromBits((
        springState.updateValues(initialValue, initialVelocity, playTimeNanos / MillisToNanos) and 0xffffffff
                ).toInt())
    }

    override fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        return (0).toFloat()
    }

    override fun getVelocityFromNanos(initialValue: Float, targetValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        springState.finalPosition = targetValue
        // The velocity's float bits sit in the high 32 bits of the same packed Long.
        return Float.fromBits((
        springState.updateValues(initialValue, initialVelocity, playTimeNanos / MillisToNanos) shr 32
                ).toInt())
    }

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>):
            VectorizedFloatAnimationSpec<V> {
        // The converter is not passed on; the vectorized spec wraps this same instance.
        return VectorizedFloatAnimationSpec(this)
    }

    companion object {
        /** Newton's method stops once two successive estimates differ by less than this. */
        const val TimeEstimateMaxDelta = 0.001
        /**
         * Caps the Newton iterations, so an estimate that never converges still ends.
         */
        const val MaxFixedIterations: Int = 100
        const val MillisToNanos: Long = 1000000L

        /**
         * A ratio of exactly 1 selects the critical-damping branch of getDurationNanos.
         */
        const val DAMPING_RATIO_NO_BOUNCY: Float = 1f

        const val STIFFNESS_MEDIUM: Float = 1500f

        const val DEFAULT_SPRING_STIFFNESS = STIFFNESS_MEDIUM

        /**
         * With the default threshold of 0.01, the normalized inputs are 100 times the raw ones.
         */
        const val DEFAULT_FLOAT_VISIBILITY_THRESHOLD: Float = 0.01f
    }
}
