/*
 * Reacts to bottom sheet state changes for a BaseSheetDialogFragment. Each time the sheet reaches
 * STATE_EXPANDED, it calls the fragment's configureSheet and replaces the sheet background with a
 * MaterialShapeDrawable built from the RoundedTopShapeAppearance style. Every other state and all
 * slide events are ignored.
 */
package bottomsheet

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lansavel.marine.weather.R

internal class SheetStateCallback(
    private val fragment: BaseSheetDialogFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Once expanded, rebuild the background with the top-rounded shape,
            // keeping the colours and elevation of the current background.
            BottomSheetBehavior.STATE_EXPANDED -> fragment.apply {
                val context = requireContext()
                configureSheet()
                // Passing 0 as the default style attribute means the shape comes only from the
                // given style resource.
                val shapeAppearanceModel = ShapeAppearanceModel.builder(
                    context,
                    0,
                    R.style.RoundedTopShapeAppearance
                ).build()
                // Requires the current background to be a MaterialShapeDrawable, or the cast
                // throws. After the first expansion the background is the drawable installed
                // below, so later expansions copy their values from it.
                val oldBackground = bottomSheet.background as MaterialShapeDrawable
                MaterialShapeDrawable(shapeAppearanceModel).apply {
                    initializeElevationOverlay(fragment.context)
                    fillColor = oldBackground.fillColor
                    tintList = oldBackground.tintList
                    setStrokeTint(oldBackground.strokeTintList)
                    interpolation = oldBackground.interpolation
                    invalidateSelf()
                    elevation = oldBackground.elevation
                    ViewCompat.setBackground(bottomSheet, this)
                }
            }
        }
    }
}
