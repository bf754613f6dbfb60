package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports the root view's system bar insets, plus the IME insets while no IME animation is running,
 * to the listener, and applies the last insets to the root view again once an IME animation has ended.
 */
internal class InsetsAnimationCallback(
    private val onRootViewInsetsChangedListener: OnInsetsChangedListener,
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE),
    OnApplyWindowInsetsListener {
    private val systemBarsType = WindowInsetsCompat.Type.systemBars()
    private val imeType = WindowInsetsCompat.Type.ime()
    /**
     * Returning CONSUMED keeps these insets from reaching child views.
     */
    private val consumeInsets = true
    private var rootView: View? = null
    private var lastInsets: WindowInsetsCompat? = null
    private var animating = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view and insets are kept so they can be dispatched again when an IME animation ends.
        rootView = v
        lastInsets = insets

        // While an IME animation runs, only the system bars are reported
        val typeMask = if (animating) systemBarsType else systemBarsType or imeType
        val result = insets.getInsets(typeMask)

        // And notify listener
        onRootViewInsetsChangedListener.onInsetsChanged(result.top, result.bottom)

        return if (consumeInsets) WindowInsetsCompat.CONSUMED else insets
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        // Insets pass through unchanged while the animation runs.
        return insets
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Only animations that include the IME set the flag; other animations leave reporting
        // unchanged.
        if (animation.typeMask and imeType != 0) {
            animating = true
        }
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Once the IME animation is over, apply the last insets again so the IME insets are reported.
        if (animating && animation.typeMask and imeType != 0) {
            animating = false
            val insets = lastInsets
            if (insets != null) {
                rootView?.dispatchApplyWindowInsets(insets.toWindowInsets())
            }
        }
    }
}
