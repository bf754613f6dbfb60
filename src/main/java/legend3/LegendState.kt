package legend3

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Velocity

class LegendState(
    val itemSize: Int = 0
) {
    var offset by mutableStateOf(0f)
    var isFlinging by mutableStateOf(false)

    /** Moves the offset (a fraction of itemSize) and returns the part of deltaPx it could not take. */
    fun scrollBy(deltaPx: Float): Float {
        val maxOffset = itemSize
        // An itemSize of 0 would divide by zero, so the whole delta comes back unconsumed.
        if (maxOffset == 0 || deltaPx == 0f) return deltaPx

        // Offset is a fraction of itemSize. With itemSize 200, a 50 px delta adds 0.25.
        val delta = deltaPx / maxOffset.toFloat()
        var newOffset = offset + delta

        // Fraction that falls outside of [0, 1]
        val consumedFraction = when {
            newOffset > 1f -> {
                offset = 1f
                newOffset - 1f
            }

            newOffset < 0f -> {
                offset = 0f
                newOffset
            }

            else -> {
                offset = newOffset
                0f
            }
        }

        val consumedPx = consumedFraction * maxOffset
        return consumedPx
    }

    /** Animates the offset to the given item index. */
    suspend fun animateTo(targetIndex: Int) {
        val initialVelocity = Velocity(
            (targetIndex * itemSize - offset * itemSize) / 300f,
            0f
        )

        // Runs in fraction units, so targetIndex 1 ends at offset 1.
        AnimationState(offset, initialVelocity.x).animateTo(
            targetValue = targetIndex.toFloat()
        ) {
            offset = value
        }
    }
}
