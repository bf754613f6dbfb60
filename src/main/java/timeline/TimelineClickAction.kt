/*
 * A click handler that forwards any tap on the view to the controller's delegate.
 */
package timeline

import android.view.View

class TimelineClickAction(
    private val controller: TimelineController
): (View) -> Unit {
    override fun invoke(view: View) {
        controller.delegate.onTimelineTapped()
    }

}
