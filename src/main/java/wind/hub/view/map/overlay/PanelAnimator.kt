/*
 * Animates the panel between two MapOverlayViewsState snapshots over 300 ms with ease-in-out
 * timing and passes each interpolated frame to its listener. Callers set startState and endState
 * before starting animator. Both are dereferenced with !! on every frame, so starting with either
 * unset throws.
 */
package wind.hub.view.map.overlay

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import map.overlay2.MapOverlayViewsState

class PanelAnimator(
    private val listener: Listener
) : ValueAnimator.AnimatorUpdateListener {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        duration = 300
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener(this@PanelAnimator)
    }

    /**
     * Read on every frame, so reassigning either one during a run changes the running animation.
     */
    var startState: MapOverlayViewsState? = null
    var endState: MapOverlayViewsState? = null

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        val end = endState!!
        val start = startState!!
        // Each field is start + (end - start) * progress; for example, content going from 780 to 0
        // is 390 at progress 0.5.
        val newState = MapOverlayViewsState(
            pinned = (end.pinned - start.pinned) * progress + start.pinned,
            content = (end.content - start.content) * progress + start.content,
            background = (end.background - start.background) * progress + start.background,
            pinnedAlpha = (end.pinnedAlpha - start.pinnedAlpha) * progress + start.pinnedAlpha,
            collapsedAlpha = (end.collapsedAlpha - start.collapsedAlpha) * progress + start.collapsedAlpha,
            expandedAlpha = start.expandedAlpha + (end.expandedAlpha - start.expandedAlpha) * progress
        )

        listener.onFrame(newState)
    }

    interface Listener {
        fun onFrame(viewsState: MapOverlayViewsState)
    }
}
