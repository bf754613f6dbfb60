package wind.hub.view.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The map timeline's list (layout map_overlay_pin, id timeLine). While touch scrolling is disabled
 * (during playback) it ignores the user's touches.
 */
class TimelineRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var touchScrollEnabled = true

    fun setTouchScrollEnabled(enabled: Boolean) {
        touchScrollEnabled = enabled
        if (!enabled) stopScroll()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        touchScrollEnabled && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean =
        touchScrollEnabled && super.onTouchEvent(e)
}
