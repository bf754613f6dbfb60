/*
 * Runs action for a click only if at least intervalMillis has passed since the last accepted
 * click; rejected clicks do not restart the window.
 */
package app.view.click

import android.view.View

class DebouncedClickListener(private val intervalMillis: Long, private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime < intervalMillis) {
            return
        }
        action(v)
        lastClickTime = currentClickTime
    }
}
