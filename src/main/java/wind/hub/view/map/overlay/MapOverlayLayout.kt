/*
 * Drives a sliding bottom panel over a map through four panel states. A swipe or a call to
 * transitionTo sets state. updateLayout turns that state and the current child heights into a
 * target MapOverlayViewsState. The target is either applied at once or interpolated by
 * PanelAnimator, whose frames come back through onFrame into applyPositions. The first layout with
 * a measured background puts everything at the hidden placement, then moves to the pending state,
 * which defaults to Pinned. After each update the swipe touch range starts at the background's new
 * offset.
 */
package wind.hub.view.map.overlay

import android.content.Context
import android.util.AttributeSet
import android.util.Range
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lansavel.marine.weather.R
import app.calbevex.view.CalbevexHeaderView
import map.overlay2.AlphaListener
import map.overlay2.MapOverlayViewsState
import map.overlay2.PanelState
import map.overlay2.StateChangeListener
import map.overlay2.SwipeGestureListener
import map.overlay2.SwipeListener
import map.overlay2.TimelineViewHolder
import app.windy.ui.getDrawableOrNull

/**
 * Stacks a full-size background, the calbevex sheet and a bottom-aligned pin view. The panel
 * state sets each view's vertical translation and alpha.
 */
class MapOverlayLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SwipeListener, PanelAnimator.Listener {

    private val animator = PanelAnimator(this)
    /**
     * Gets its touchRange from updateLayout, running from the background's offset down to this
     * view's height.
     */
    private val rangeHolder = SwipeGestureListener(this)
    private val gestureDetector = GestureDetector(context, rangeHolder)

    private val backgroundView = AppCompatImageView(context, null).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setImageDrawable(context.getDrawableOrNull(R.drawable.main_ui_background))
    }

    private val pinView =
        View.inflate(context, R.layout.map_overlay_pin, null).apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
        }

    private val sheetView = CalbevexHeaderView(context).apply {
        layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = Gravity.BOTTOM
        }
    }

    private val viewsHolder = TimelineViewHolder(sheetView, pinView)

    /**
     * Stays true until the first onLayout in which the background has a nonzero height; layout
     * passes before that place nothing.
     */
    private var layoutPending = true

    var state = PanelState.Hidden
        /**
         * Notifies the listener on every assignment, even when the value is unchanged, and
         * onLayout's first placement assigns twice (Hidden, then the target).
         */
        private set(value) {
            val oldState = field
            field = value
            onStateChangedListener?.onStateChanged(oldState, value)
        }

    private var canSlide = true

    init {
        addView(backgroundView)
        addView(sheetView)
        addView(pinView)
    }

    var onStateChangedListener: StateChangeListener? = null
    var onSlideListener: AlphaListener? = null

    val views: TimelineViewHolder
        get() = viewsHolder

    fun applyPositions(viewsState: MapOverlayViewsState) {
        pinView.translationY = viewsState.pinned
        sheetView.translationY = viewsState.content
        backgroundView.translationY = viewsState.background

        pinView.alpha = viewsState.pinnedAlpha
        sheetView.titleAlpha = viewsState.collapsedAlpha
        sheetView.tableAlpha = viewsState.expandedAlpha

        // Passes the background's translation, a pixel offset, not an alpha value.
        onSlideListener?.onAlphaChanged(backgroundView.translationY)
    }

    /**
     * Swipe up does not check canSlide: Hidden and Collapsed go to Pinned, and Pinned and Expanded
     * go to Expanded.
     */
    override fun onSwipeUp() {
        val newState = when (state) {
            PanelState.Hidden,
            PanelState.Collapsed -> PanelState.Pinned
            PanelState.Pinned,
            PanelState.Expanded -> PanelState.Expanded
        }

        transitionTo(this, newState)
    }

    override fun onSwipeDown() {
        // Blocked while the sheet's table is scrolled away from its top, so a downward drag then
        // leaves the panel where it is.
        if (!canSlide) {
            return
        }

        val newState = when (state) {
            PanelState.Hidden,
            PanelState.Expanded -> PanelState.Pinned
            PanelState.Pinned,
            PanelState.Collapsed -> PanelState.Collapsed
        }

        transitionTo(this, newState)
    }

    override fun onFrame(viewsState: MapOverlayViewsState) {
        applyPositions(viewsState)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Sliding down is allowed only while the table is scrolled to the top
        canSlide = !(sheetView.table.scrollY > 0)
        // Children get the event first; the detector then sees every event, even one a child
        // consumed, because or evaluates both sides.
        val result = super.dispatchTouchEvent(event)
        return gestureDetector.onTouchEvent(event) or result
    }

    fun updateLayout(animate: Boolean) {
        val newState = when (state) {
            PanelState.Hidden -> MapOverlayViewsState(
                pinned = pinView.height.toFloat(),
                content = sheetView.height.toFloat(),
                background = backgroundView.height.toFloat(),
                pinnedAlpha = 0.0f,
                collapsedAlpha = 0.0f,
                expandedAlpha = 0.0f
            )
            // Example: background 1000, pin 200 and timeline top 40 put content and background at
            // 1000 - 160 = 840, leaving 160 px of the panel visible.
            PanelState.Collapsed -> MapOverlayViewsState(
                pinned = 0.0f,
                content = backgroundView.height - (pinView.height - viewsHolder.timelineOffset.top).toFloat(),
                background = backgroundView.height - (pinView.height - viewsHolder.timelineOffset.top).toFloat(),
                pinnedAlpha = 1.0f,
                collapsedAlpha = 0.0f,
                expandedAlpha = 0.0f
            )
            // Example: background 1000, pin 200, timeline height 60 and title 80 give 1000 - (200
            // - 60 + 80) = 780, so 220 px are visible.
            PanelState.Pinned -> MapOverlayViewsState(
                pinned = 0.0f,
                content = backgroundView.height.toFloat() - (pinView.height - viewsHolder.timelineOffset.height + sheetView.titleHeight),
                background = backgroundView.height.toFloat() - (pinView.height - viewsHolder.timelineOffset.height + sheetView.titleHeight),
                pinnedAlpha = 1.0f,
                collapsedAlpha = 1.0f,
                expandedAlpha = 0.0f
            )
            // Background height minus the sheet's full height, floored at zero: 1000 - 700 = 300,
            // while a 1200 sheet gives 0 and sits at the top.
            PanelState.Expanded -> (backgroundView.height - sheetView.fullHeight)
                .toFloat()
                .coerceAtLeast(0.0f)
                .let { offset ->
                    MapOverlayViewsState(
                        pinned = pinView.height.toFloat(),
                        content = offset,
                        background = offset,
                        pinnedAlpha = 0.0f,
                        collapsedAlpha = 1.0f,
                        expandedAlpha = 1.0f
                    )
                }
        }

        // When animate is true the target is applied immediately; when false the animator runs
        // from the views' current translation and alpha.
        if (animate) {
            applyPositions(newState)
        } else {
            val startState = MapOverlayViewsState(
                pinned = pinView.translationY,
                content = sheetView.translationY,
                background = backgroundView.translationY,
                pinnedAlpha = pinView.alpha,
                collapsedAlpha = sheetView.titleAlpha,
                expandedAlpha = sheetView.tableAlpha
            )
            // Cancelling first lets a new target start from wherever a running animation has left
            // the views.
            animator.animator.cancel()
            animator.startState = startState
            animator.endState = newState
            animator.animator.start()
        }

        // The lower bound follows the background's offset, for example 780 in the Pinned case
        // above, and the upper bound is this view's height.
        rangeHolder.touchRange = Range(newState.background, height.toFloat())
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // After the first placement, each layout pass re-targets the current state through the
        // animator.
        if (!layoutPending) {
            updateLayout(false)
        } else {
            if (backgroundView.height <= 0) {
                // not measured yet
                return
            }

            layoutPending = false

            // A state set before the first layout is kept; Hidden becomes Pinned so the panel
            // appears.
            val targetState = if (state == PanelState.Hidden) PanelState.Pinned else state

            // Place the views in the hidden state first, then animate to the target state
            state = PanelState.Hidden
            updateLayout(true)

            state = targetState
            updateLayout(false)
        }
    }

    /**
     * Delegates to the companion, which sets state (notifying the listener) and then animates to
     * it.
     */
    fun transitionTo(newState: PanelState) = transitionTo(this, newState)

    companion object {
        fun transitionTo(
            layout: MapOverlayLayout,
            newState: PanelState
        ) {
            layout.state = newState
            layout.updateLayout(false)
        }
    }
}
