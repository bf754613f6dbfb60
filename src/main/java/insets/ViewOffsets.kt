package insets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Moves a view clear of the system bars by setting the given top and bottom margins; a side left
 * null keeps its margin.
 */
fun View.applyOffsets(top: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (top != null) params.topMargin = top
    if (bottom != null) params.bottomMargin = bottom
    layoutParams = params
}

/**
 * Turns the given system bar appearance flags on, leaving the others as they are.
 */
@RequiresApi(30)
fun WindowInsetsController.addAppearance(appearance: Int) {
    setSystemBarsAppearance(appearance, appearance)
}
