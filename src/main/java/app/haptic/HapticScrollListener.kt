/*
 * Turns scrolling of a nested timeline list into haptic pulses and tick and snap callbacks. Each
 * scroll event locates the time under the horizontal center of the list's bottom row through
 * findCenteredTime, then passes it with startValue and endValue to TimeUnits.rangeSlot, skipping
 * results of -1. onScrollStateChanged stores the new state both here and in the shared Vibration
 * object, and onScrolled later reads that copy to decide whether to vibrate.
 */
package app.haptic

import android.os.Build
import android.view.ViewGroup
import android.os.VibrationEffect
import androidx.recyclerview.widget.RecyclerView
import app.timeline3.TimelineHourAdapter
import time.TimeUnits
import vibration.Vibration

class HapticScrollListener(
    private val listener: HapticListener,
    private val vibrationState: Vibration
) : RecyclerView.OnScrollListener() {
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    private val oneThirdThreshold = 1f / 3f
    private val twoThirdsThreshold = 2f / 3f
    var startValue: Long = -1L
    var endValue: Long = -1L
    var lastResult: Long = -1L
        private set

    /**
     * Probes the outer list at its horizontal center on the bottom pixel row, then probes the
     * inner minute list of the hour row found there. Returns null if either probe hits nothing,
     * the hour row is not a ViewGroup, or the adapter position is unresolved. The hour row's first
     * child must be a RecyclerView backed by a TimelineHourAdapter, or the casts throw.
     */
    private fun findCenteredTime(recyclerView: RecyclerView): Long? {
        val centerX: Float = recyclerView.width / 2f
        val parentX = centerX
        val parentY = recyclerView.height - 1f
        val hourView = recyclerView.findChildViewUnder(parentX, parentY) ?: return null

        if (hourView !is ViewGroup) return null

        val hourParentX = parentX - hourView.left
        val minutesView = hourView.getChildAt(0) as RecyclerView
        val hourParentY = minutesView.height - 1f
        val minuteView = minutesView.findChildViewUnder(hourParentX, hourParentY) ?: return null
        val pos = minutesView.getChildAdapterPosition(minuteView)
        if (pos == RecyclerView.NO_POSITION) return null

        val adapter = minutesView.adapter!!

        val time = (adapter as TimelineHourAdapter).hours[pos]
        val hourMinutesTime = time.timestamp

        // determine whether centered time represents 1st third, 2nd or 3rd third of the hour
        val widthTime = minuteView.width.toFloat()
        val offsetX = hourParentX - minuteView.left
        val xFraction = offsetX / widthTime

        return when {
            // For example, a minute view 90 wide probed 45 from its left edge gives a fraction of
            // 0.5, so 3600 is added to its timestamp.
            xFraction >= twoThirdsThreshold -> hourMinutesTime + 7200L
            xFraction >= oneThirdThreshold -> hourMinutesTime + 3600L
            else -> hourMinutesTime
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        this.scrollState = newState
        vibrationState.vibrationCount = newState

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            findCenteredTime(recyclerView)?.let { centerValue ->
                val result =
                    TimeUnits.rangeSlot(centerValue, startValue, endValue)
                // A snap fires only when the slot differs from the one last snapped, so repeated
                // idle states within the same slot stay silent.
                if (result != -1L && result != lastResult) {
                    listener.onScrollSnap(centerValue)
                    lastResult = result
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs only while dragging or settling. A pulse needs a changed centered time, an earlier
        // reading, and dragging as the last reported state, so the first reading and the settling
        // phase stay silent.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            // haptic feedback
            findCenteredTime(recyclerView)?.let { centerValue ->
                if (centerValue != vibrationState.lastVibrationTime &&
                    vibrationState.lastVibrationTime != -1L &&
                    vibrationState.vibrationCount == RecyclerView.SCROLL_STATE_DRAGGING
                ) {
                    vibrationState.vibrator?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // API 26 and later take a one-shot 1 ms effect at default amplitude,
                            // while older versions use the plain duration call.
                            it.vibrate(VibrationEffect.createOneShot(1L, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            it.vibrate(1L)
                        }
                    }
                }

                // Recorded even when no pulse fired, so the next scroll frame compares against
                // this reading.
                vibrationState.lastVibrationTime = centerValue

                // check for ticks
                val result = TimeUnits.rangeSlot(
                    centerValue,
                    startValue,
                    endValue
                )
                if (result != -1L) {
                    // A tick fires on every scroll frame whose slot is not -1, not only when the
                    // slot changes.
                    listener.onScrollTick(centerValue)
                }
            }
        }
    }
}
