/*
 * Turns vertical flings into swipe-up or swipe-down calls on a SwipeListener. Gestures are
 * accepted only when the touch starts inside touchRange.
 */
package map.overlay2

import android.util.Range
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureListener(private val delegate: SwipeListener) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Starts as [0, 0], so until it is set only a touch at y = 0 is accepted.
     */
    var touchRange = Range(0f, 0f)

    override fun onDown(e: MotionEvent): Boolean {
        return touchRange.contains(e.y)
    }

    override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        try {
            // A null start event throws here, ends up in the catch and returns false.
            val diffY = event2.y - event1!!.y
            val diffX = event2.x - event1.x
            // Vertical travel must be at least twice the horizontal travel; for example 60 px
            // across and 100 px down is rejected, because 100 < 120.
            if (abs(diffY) < abs(diffX) * 2f) { return false }

            // Travel and vertical speed must each exceed 100, and a positive diffY, moving down
            // the screen, counts as a swipe down.
            if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffY > 0) {
                    delegate.onSwipeDown()
                } else {
                    delegate.onSwipeUp()
                }
                return true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
        return false
    }

    companion object {
        const val SWIPE_THRESHOLD = 100
        const val SWIPE_VELOCITY_THRESHOLD = 100
    }

}
