package app.location.permission

import android.content.DialogInterface

/**
 * The dialog button that only closes the dialog.
 */
internal class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
