package launcher

import android.view.View
import android.view.ViewTreeObserver

// Holds back drawing until a main destination has been reached.
class PreDrawListener(private val controller: LauncherNavigationListener, private val view: View): ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        return if (controller.onMainDestination) {
            // Removed once main is reached, so later frames skip this check.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            true
        } else {
            // Returning false cancels drawing of this frame.
            false
        }
    }

}
