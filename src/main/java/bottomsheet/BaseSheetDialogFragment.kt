/*
 * Turns a bottom sheet dialog into a full-height sheet. onCreateDialog registers the fragment as
 * the show listener and attaches a SheetStateCallback. onShow then forces the sheet open at full
 * screen height. Once the behaviour reports STATE_EXPANDED, the callback invokes configureSheet
 * and swaps in a rounded background.
 */
package bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseSheetDialogFragment() : BottomSheetDialogFragment(), DialogInterface.OnShowListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass returns a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val bottomSheetBehavior = dialog.behavior
        dialog.setOnShowListener(this)
        val sheetCallback = SheetStateCallback(this)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the current orientation while the sheet is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    override fun onDestroyView() {
        // Releases the orientation lock by setting UNSPECIFIED, before super tears the view down.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onDestroyView()
    }

    abstract fun configureSheet()

    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetBehavior =
            (dialogInterface as BottomSheetDialog).behavior
        // Peek height equals the full display height in pixels, so even the collapsed state shows
        // the whole sheet.
        bottomSheetBehavior.peekHeight =
            requireContext().resources.displayMetrics.heightPixels
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.expandedOffset = 0
    }
}
