/*
 * Forwards system back presses to a MapViewActions listener; the callback starts disabled and does
 * nothing until something enables it.
 */
package mapviewmodel

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(val listener: MapViewActions) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        if (isEnabled) {
            listener.onBackPressed()
        }
    }
}
