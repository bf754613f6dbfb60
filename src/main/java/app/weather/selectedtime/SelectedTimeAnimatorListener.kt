/*
 * Sets the view's alpha to each frame's animated value, which must be a Float or the cast throws.
 */
package app.weather.selectedtime

import android.animation.ValueAnimator
import wind.hub.view.selected.time.SelectedTimeView

internal class SelectedTimeAnimatorListener(
    private val view: SelectedTimeView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = (animation.animatedValue as Float)
    }

}
