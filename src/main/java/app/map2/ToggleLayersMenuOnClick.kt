/*
 * Click handler that inverts the layers menu toggle's enabled state and ignores the clicked view.
 */
package app.map2

import android.view.View

class ToggleLayersMenuOnClick(
    private val controller: MapMenuController
) : (View) -> Unit {
    override fun invoke(p1: View) {
        with(controller.layersMenuController) {
            setEnabled(!enabled)
        }
    }
}
